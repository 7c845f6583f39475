package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemGroup {
    public final List items;
    public final String title;


    public ItemGroup(String title, ArrayList todos) {
        Intrinsics.checkNotNullParameter(todos, "todos");
        this.title = title;
        this.items = todos;
    }
}
