package unnamed;

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.util.List;

/** A {@link PlaylistParserFactory} that wraps the delegate's parsers in a {@link FilteringPlaylistParser}. */
public final class FilteringPlaylistParserFactory implements PlaylistParserFactory {

  public final List variants;
  public final PlaylistParserFactory delegate;

  /**
   * @param delegate The factory whose parsers are wrapped.
   * @param variants The list handed to each {@link FilteringPlaylistParser}.
   */
  public FilteringPlaylistParserFactory(
      PlaylistParserFactory delegate,
      List variants) {
    this.delegate = delegate;
    this.variants = variants;
  }

  @Override
  public ParsingLoadable.Parser createPlaylistParser() {
    return new FilteringPlaylistParser(delegate.createPlaylistParser(), variants);
  }

  @Override
  public ParsingLoadable.Parser createPlaylistParser(HlsMultivariantPlaylist hlsPlaylist, HlsMediaPlaylist previousHlsPlaylist) {
    return new FilteringPlaylistParser(delegate.createPlaylistParser(hlsPlaylist, previousHlsPlaylist), variants);
  }
}
