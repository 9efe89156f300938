/*
 * Base class for an auto-scrolling ViewPager carousel. setSource installs an adapter whose pages
 * come from the subclass's onCreateItemView and whose taps report the matching data item.
 * startScroll schedules a main-thread runnable that moves to the next page every SCROLL_PERIOD ms
 * and posts itself again, while pauseScroll and detaching from the window stop it. The second type
 * parameter is the subclass itself, so setSource can return it for chained calls.
 */
package cn.cytaria.framework.widget.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类：ViewPager 中每页由子类的 onCreateItemView 建立；startScroll 后每
 * {@value #SCROLL_PERIOD} 毫秒翻到下一页（循环），pauseScroll 停止；点击某页回调 OnItemClickL。
 */
@SuppressWarnings("unchecked")
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    public static final long SCROLL_PERIOD = 5000;

    public interface OnItemClickL<E> {
        void onItemClick(E model);
    }

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPager mViewPager;
    private OnItemClickL<E> mOnItemClickL;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mScrolling;
    /**
     * Posts itself again only while scrolling is on and there are at least two items; once either
     * fails it stops until startScroll is called.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mScrolling && mDatas.size() > 1) {
                // Wraps around: with 3 items, from page 2 it goes to (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
                mHandler.postDelayed(this, SCROLL_PERIOD);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 第 position 页的 View
     */
    public abstract View onCreateItemView(int position);

    public T setSource(List<E> list) {
        // Keeps the given list itself rather than a copy; null becomes an empty list. Each call
        // installs a new adapter.
        mDatas = list == null ? new ArrayList<E>() : list;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Called every time the ViewPager creates page position, so pages can be built
                // more than once as the user swipes.
                View view = onCreateItemView(position);
                // The click looks up mDatas when tapped, using the position captured when the page
                // was created.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickL != null) {
                            mOnItemClickL.onItemClick(mDatas.get(position));
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Unchecked cast to the subclass type given as T, allowing chained calls.
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL<E> onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void startScroll() {
        // Clearing any pending step first means repeated startScroll calls leave only one runnable
        // queued, so the period stays 5 seconds.
        pauseScroll();
        mScrolling = true;
        mHandler.postDelayed(mNext, SCROLL_PERIOD);
    }

    public void pauseScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending step so the carousel does not keep paging once it is off screen.
        pauseScroll();
        super.onDetachedFromWindow();
    }
}
