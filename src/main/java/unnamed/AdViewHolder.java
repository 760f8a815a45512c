package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 代表一个广告视图
 */
public abstract class AdViewHolder {
	/**
	 * The AdItem this holder renders; its placement chooses layouts.
	 */
	public AdItem owner;
	protected Context context;

	public AdViewHolder(AdItem owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	/**
	 * 创建广告视图（包含固定部分）
	 */
	public abstract View createView(ViewGroup parent);

	/**
	 * 绑定数据，如有新的 View 生成，返回该 View；否则返回 null
	 */
	public abstract View bindAd(Object nativeAd);
}
