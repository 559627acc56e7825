/*
 * Drives an endlessly scrolling welcome pager in which each page shows a title and a video from a
 * raw resource. getItemCount reports Integer.MAX_VALUE for a non-empty list, and bindItem reduces
 * positions modulo the page count to pick a WelcomeBean. Players are created on demand, one per
 * key, and kept in players until releaseAll. Only the holder at the pager's current item gets a
 * player attached, and all other holders are detached. Without setPager, bound holders are always
 * detached and resumeCurrent does not reattach. Any player reaching STATE_ENDED invokes onFinish.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.business.init.bean.WelcomeBean;
import com.quavalor.vau.home.databinding.ItemWelcomePageBinding;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WelcomePagerAdapter
    extends RecyclerView.Adapter<WelcomePagerAdapter.PageViewHolder>{

  public final Context context;
  public final List<WelcomeBean> pages;
  public final Function0<Unit> onFinish;

  /**
   * Keyed by the position passed to getOrCreatePlayer. Entries survive view recycling and are
   * cleared only by releaseAll.
   */
  public final Map<Integer, ExoPlayer> players = new LinkedHashMap<>();

  /**
   * Key of the player that selectPage and resumeCurrent treat as current. selectPage pauses and
   * rewinds the player under the old value before switching.
   */
  public int currentPosition = 0;

  public WelcomePagerAdapter(Context context, List<WelcomeBean> pages, Function0<Unit>  onFinish) {
    this.context = context;
    this.pages = pages;
    this.onFinish = onFinish;
  }


  public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final ItemWelcomePageBinding binding;

    public PageViewHolder(ItemWelcomePageBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final void bind(WelcomeBean page) {
      // Only the title is set here; the video is attached later by bindPlayer after the posted
      // task runs.
      binding.tvTitle.setText(page.getTitle());
    }


    public final ItemWelcomePageBinding getBinding() {
      return binding;
    }
  }

  @Override
  public WelcomePagerAdapter.PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToParent false, because RecyclerView adds the item view itself.
    return new WelcomePagerAdapter.PageViewHolder(ItemWelcomePageBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  /**
   * Read by bindItem and resumeCurrent. While it is null, bound holders receive no player.
   */
  public ViewPager2 pager;

  public final void setPager(ViewPager2 pager) {
    this.pager = pager;
  }

  @Override
  public void onBindViewHolder(WelcomePagerAdapter.PageViewHolder holder, int position) {
    bindItem(holder, position);
  }
  public void bindItem(final PageViewHolder holder, final int position) {

    // With 3 pages, adapter position 7 shows page 1. An empty list would divide by zero, but
    // getItemCount then reports 0 rows, so no bind happens.
    final int realPosition = position % pages.size();
    WelcomeBean page = pages.get(realPosition);
    holder.bind(page);

    // Captured now, so the posted task uses the pager as it was at bind time.
    final ViewPager2 local = pager;

    // Deferred until after the current frame. By then the holder may have been rebound to another
    // position, which bindPlayer checks.
    holder.itemView.post(new Runnable() {
      @Override
      public void run() {
        WelcomePagerAdapter.bindPlayer(holder, position, local, WelcomePagerAdapter.this, realPosition);
      }
    });

  }

  public final ExoPlayer getOrCreatePlayer(final WelcomeBean page, final int position) {
    // Reuses the player already made for this key, so each key is built and prepared at most once
    // until releaseAll.
    ExoPlayer player = players.get(position);
    if (player != null) return player;

    player = new ExoPlayer.Builder(context).build();
    Uri uri = RawResourceDataSource.buildRawResourceUri(page.getVideoResId());
    player.p(androidx.media3.common.d.b(uri));
    player.prepare();

    // With repeat off the video can reach STATE_ENDED, and the listener below turns that state
    // into onFinish.
    player.setRepeatMode(Player.REPEAT_MODE_OFF);



    player.addListener(new Player.Listener() {
      @Override
      public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED) {

          // Fires for whichever player in the map reaches its end.
          onFinish.invoke();
        }
      }
    });
    players.put(position, player);
    return player;
  }

  public void releaseHolder(PageViewHolder holder){
    // Detaching on recycle keeps the PlayerView from holding a player after the holder moves to
    // another position. The player itself stays in the map.
    holder.getBinding().playerView.setPlayer(null);
    super.onViewRecycled(holder);
  }

  @Override
  public void onViewRecycled(PageViewHolder holder) {
    releaseHolder(holder);
  }


  public final void selectPage(int newPosition) {
    // The previous player stops auto-playing and is rewound to 0, so returning to that page starts
    // the video from the beginning.
    ExoPlayer prev = players.get(currentPosition);
    if (prev != null) {
      prev.setPlayWhenReady(false);
      prev.seekTo(0);
    }

    // pages is indexed directly, so newPosition must be below pages.size(), and it becomes the
    // player key as it is.
    WelcomeBean page = pages.get(newPosition);
    ExoPlayer next = getOrCreatePlayer(page, newPosition);

    next.o(true);

    currentPosition = newPosition;
  }

  public final void pauseAll() {
    for (ExoPlayer p : players.values()) {
      // Only players that are currently playing are paused; the others are left as they are.
      if (p.isPlaying()) {
        p.pause();
      }
    }
  }

  /**
   * 現在ページの再生を再開し、プレイヤーを再アタッチする
   */
  public final void resumeCurrent() {
    ExoPlayer cur = players.get(currentPosition);

    if (cur != null && !cur.isPlaying()) {
      cur.o(true);
    }
    ViewPager2 pager = this.pager;
    if (pager!=null) {
      // Mask bit 2 replaces the retry count 0 with 5, so the reattach can wait up to five posted
      // retries for the holder.
      attachPlayerWithDefault(this, pager, 0, 2, null);
    }
  }

  public static void bindPlayer(
      final PageViewHolder holder,
      final int position,
      final ViewPager2 pager,
      final WelcomePagerAdapter adapter,
      final int realPosition) {
    // Drops the posted work if the holder was rebound to another position before the task ran.
    if (holder.getBindingAdapterPosition() != position) return;

    // Raw adapter positions are compared, not positions reduced modulo the page count, so only the
    // exact current item gets a player.
    if (pager != null && holder.getBindingAdapterPosition() == pager.getCurrentItem()) {
      WelcomeBean page = adapter.pages.get(realPosition);
      final ExoPlayer player = adapter.getOrCreatePlayer(page, realPosition);
      holder.getBinding().playerView.setPlayer(player);
    } else {
      // 現在ページでないビューは必ずプレイヤーをデタッチ
      holder.getBinding().playerView.setPlayer(null);
    }
  }

  public final void attachPlayer(ViewPager2 pager, final int retryCount) {
    // An empty list would make the modulo below divide by zero.
    if (pages.isEmpty()) return;

    // ViewPager2 内部の RecyclerView
    View child = pager.getChildAt(0);
    // Gives up without attaching anything if the pager's first child is not a RecyclerView.
    RecyclerView recycler =
        (child instanceof RecyclerView) ? (RecyclerView) child : null;
    if (recycler == null) return;

    int currentPos = pager.getCurrentItem();
    // The holder may not exist yet, for example right after a page change or before layout.
    RecyclerView.ViewHolder rawVH =
        recycler.findViewHolderForAdapterPosition(currentPos);
    WelcomePagerAdapter.PageViewHolder holder =
        (rawVH instanceof WelcomePagerAdapter.PageViewHolder) ? (WelcomePagerAdapter.PageViewHolder) rawVH : null;

    int realPosition = currentPos % pages.size();
    // With retryCount 5 and no holder, the call reposts with 4, then 3, and so on down to 0. At 0,
    // a missing holder ends the call without attaching.
    if (holder == null && retryCount > 0) {
      // 次フレームでリトライ
      pager.post(()->{
        attachPlayer(pager,retryCount -  1);
      });
      return;
    }

    if (holder != null) {
      final ExoPlayer player = getOrCreatePlayer(pages.get(realPosition), realPosition);
      holder.getBinding().playerView.setPlayer(player);
      // o(true) is called only when the position reduced modulo the page count equals
      // currentPosition; other pages get the player attached without that call.
      if (realPosition  == currentPosition) player.o(true);
    }
  }

  public final void releaseAll() {
    for (ExoPlayer p : players.values()) {
      // Every player is released and the map is emptied, so later getOrCreatePlayer calls build
      // new players.
      p.release();
    }
    players.clear();
  }

  /**
   * Only bit 2 of defaultsMask is read, and marker is ignored.
   */
  public static void attachPlayerWithDefault(WelcomePagerAdapter adapter, ViewPager2 pager, int retryCount, int defaultsMask, Object marker) {
    if ((defaultsMask & 2) != 0) {
      retryCount = 5;
    }
    adapter.attachPlayer(pager, retryCount);
  }

  @Override
  public int getItemCount() {
    // Reporting Integer.MAX_VALUE rows lets the pager scroll without end, while bindItem wraps
    // positions back into the page list.
    return pages.isEmpty() ? 0 : Integer.MAX_VALUE;
  }
}
