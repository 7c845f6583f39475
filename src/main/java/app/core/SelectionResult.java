/*
 * Immutable holder that returns the videos and audios lists and a CardOptions together; the lists
 * are stored as passed.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SelectionResult {

  public final List videos;
  public final List audios;
  public final CardOptions info;

  public SelectionResult(
      ArrayList videos, List audios, CardOptions info) {
    this.videos = videos;
    this.audios = audios;
    this.info = info;
  }
}
