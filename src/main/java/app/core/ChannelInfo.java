/*
 * Immutable channel record whose constructor reads a bitmask of defaulted arguments and swaps
 * those optional values for null or zero before storing them.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelInfo {
  public final String channelId;
  public final String description;
  public final int[] epgIds;
  public final int flags;
  public final String imageUrl;
  public final int sortOrder;
  public final String subtitle;
  public final String title;
  public final String url;

  public ChannelInfo(String channelId, String titulo, int sortOrder, String description, String url, int[] epgIds, String imageUrl, String subtitle, int flags, int defaults) {
    // Only the id and the title are checked for null; the other references may be null.
    Intrinsics.checkNotNullParameter(channelId, "id");
    Intrinsics.checkNotNullParameter(titulo, "titulo");
    // Each set bit in defaults means the matching argument takes its default value.
    String urlValue = (defaults & 16) != 0 ? null : url;
    int[] epgIdsValue = (defaults & 32) != 0 ? null : epgIds;
    String imageUrlValue = (defaults & 64) != 0 ? null : imageUrl;
    String subtitleValue = (defaults & 128) != 0 ? null : subtitle;
    int flagsValue = (defaults & 256) != 0 ? 0 : flags;
    this.channelId = channelId;
    this.title = titulo;
    this.sortOrder = sortOrder;
    this.description = description;
    this.url = urlValue;
    this.epgIds = epgIdsValue;
    this.imageUrl = imageUrlValue;
    this.subtitle = subtitleValue;
    this.flags = flagsValue;
  }
}
