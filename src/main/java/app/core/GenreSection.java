/*
 * Mutable holder for one genre section. Id, title and the color array are required and are kept as
 * passed. Position and sections can be changed after construction. The items list is not set by
 * the constructor and stays null until it is assigned.
 */
package app.core;

import com.lantatix.canales.MusicGenre;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GenreSection {
    public List items;
    public final String id;
    public final String title;
    public final int count;
    public final int[] colors;
    public final MusicGenre genre;
    public final String subtitle;
    public int position;
    public List sections;

    public GenreSection(String id,String titulo,int count,int[] col,String subtitle,int position,ArrayList  todos,MusicGenre genre ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(titulo, "titulo");
        Intrinsics.checkNotNullParameter(col, "col");
        this.id = id;
        this.title = titulo;
        this.count = count;
        this.colors = col;
        this.subtitle = subtitle;
        this.position = position;
        this.sections = todos;
        this.genre = genre;
    }
}
