package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.library.light.func.lightmessenger.ads.AdSlot;

import java.util.Comparator;

/**
 * 代表一条广告
 */
public abstract class AdItem {
	/**
	 * One loaded ad of any network; impressions and lastShown record its display history.
	 */
	protected AdSlot slot;
	protected Object ad;

	protected long loadedAt;
	protected long lastShown;
	protected int placementId;

	public int impressions = 0;

	public AdItem(AdSlot slot) {
		this.slot = slot;
	}

	private AdItemListener listener;

	public void setListener(AdItemListener listener) {
		this.listener = listener;
	}

	public void notifyClosed() {
		if (listener != null) {
			listener.onClosed(this);
		}
	}

	/**
	 * Every render or getAdObject call counts as an impression and updates lastShown before
	 * listeners hear of it.
	 */
	public void recordImpression() {
		impressions ++;
		setLastShown(System.currentTimeMillis());
		if (listener != null) {
			listener.onShown(this);
		}
	}

	public void notifyClicked() {
		if (listener != null) {
			listener.onClicked(this);
		}
	}

	public boolean isNotShown() {
		return impressions == 0;
	}

	public AdSlot getSlot() {
		return slot;
	}

	public long getLoadedAt() {
		return loadedAt;
	}

	public void setLoadedAt(long loadedAt) {
		this.loadedAt = loadedAt;
	}

	public long getLastShown() {
		return lastShown;
	}

	public void setLastShown(long lastShown) {
		this.lastShown = lastShown;
	}

	/**
	 * Setting the ad also stamps loadedAt with the current time.
	 */
	public void setAd(Object ad) {
		this.ad = ad;
		setLoadedAt(System.currentTimeMillis());
	}

	public int getPlacementId() {
		return placementId;
	}

	public void setPlacementId(int placementId) {
		this.placementId = placementId;
	}

	/**
	 * 渲染广告，添加广告 View，并以渐变动画移除 parent 原有的内容
	 */
	public View render(int placementId, final ViewGroup parent) {
		// Creating the holder sets this item's placement first, so holders can pick a layout by it.
		AdViewHolder holder = createHolderForPlacement(parent.getContext(), placementId);
		holder.createView(parent);
		View adObject = holder.bindAd(ad);
		recordImpression();

		if (adObject != null) {
			parent.addView(adObject, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
			));

			// With an earlier child present the new ad fades in over one second while the old
			// fades out; afterwards every child but the last is removed.
			int count = parent.getChildCount();
			if (count > 1) {
				final View oldChild = parent.getChildAt(count - 2);
				// The same view added again is left in place with no animation.
				if (oldChild == adObject) {
					return parent;
				}
				final View newChild = adObject;
				ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
				valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						float alpha = (float) animation.getAnimatedValue();
						oldChild.setAlpha(1.0f - alpha);
						newChild.setAlpha(alpha);
					}
				});

				valueAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						while (parent.getChildCount() > 1) {
							parent.removeViewAt(0);
						}
					}
				});

				valueAnimator.setDuration(1000);
				valueAnimator.start();
			}
		}

		return parent;
	}

	/**
	 * Builds the view with no parent; returns null for interstitials, which show themselves.
	 */
	public Object getAdObject(int placementId, Context context) {
		AdViewHolder holder = createHolderForPlacement(context, placementId);
		holder.createView(null);
		recordImpression();
		return holder.bindAd(ad);
	}
	
	public AdViewHolder createHolderForPlacement(Context context, int placementId) {
		setPlacementId(placementId);
		return createHolder(context);
	}

	protected abstract AdViewHolder createHolder(Context context);

	public void destroy() {
	}

	public boolean isExpired() {
		return false;
	}

	public interface AdItemListener {
		public void onShown(AdItem ad);
		public void onClicked(AdItem ad);
		public void onClosed(AdItem ad);
	}

	/**
	 * Orders by lastShown ascending, so the least recently shown ad comes first.
	 */
	public static final Comparator<AdItem> LAST_SHOWN_ORDER = new Comparator<AdItem>() {
		@Override
		public int compare(AdItem o1, AdItem o2) {
			return o1.getLastShown() == o2.getLastShown() ? 0 : o1.getLastShown() > o2.getLastShown() ?
					1 : -1;
		}
	};
}
