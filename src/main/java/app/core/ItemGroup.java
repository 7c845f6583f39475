package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.ZR;

public final class ItemGroup {
    public final List items;
    public final String title;


    public ItemGroup(String title, ArrayList todos) {
        ZR.o(todos, "todos");
        this.title = title;
        this.items = todos;
    }
}
