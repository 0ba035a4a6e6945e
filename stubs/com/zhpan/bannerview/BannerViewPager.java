// Stand-in for BannerViewPager 3.1.x (com.zhpan.bannerview), not served by any registry: the members this app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A looping, self-turning banner on a ViewPager2, with a row of slider marks at the bottom.
 * setAdapter, then create(list) fills it; a tap on a page reports the page's index in the list.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {
    /**
     * The turn interval is fixed here, while BannerViewPager lets setInterval or its layout
     * attribute set it.
     */
    private static final int INTERVAL = 3000;
    /** With more than one page, the pager runs over this many rounds of the list, from the middle. */
    private static final int ROUNDS = 500;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private final Indicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T, VH> bannerAdapter;
    private OnPageClickListener onPageClickListener;
    private boolean attached;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pageCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only FrameLayout, so no banner attributes from the layout take effect here.
     * BannerViewPager reads its own styled attributes, such as the interval and the indicator
     * settings.
     */
    public BannerViewPager(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new Indicator(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int size = pageCount();
                indicator.setCurrent(size == 0 ? 0 : position % size);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag holds the turning; it picks up again when the pages settle.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopLoop();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    startLoop();
                }
            }
        });
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.bannerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    /** Width of each slider mark, in pixels. */
    public BannerViewPager<T, VH> setIndicatorSliderWidth(int indicatorWidth) {
        indicator.sliderWidth = indicatorWidth;
        indicator.requestLayout();
        return this;
    }

    /** Shows the list's pages from the first; needs setAdapter first. */
    public void create(List<T> data) {
        if (bannerAdapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        stopLoop();
        bannerAdapter.setData(data);
        int size = pageCount();
        indicator.setCount(size);
        viewPager.setAdapter(new PagerAdapter());
        viewPager.setCurrentItem(size > 1 ? ROUNDS / 2 * size : 0, false);
        indicator.setCurrent(0);
        startLoop();
    }

    private int pageCount() {
        return bannerAdapter == null ? 0 : bannerAdapter.getListSize();
    }

    private void startLoop() {
        handler.removeCallbacks(turnPage);
        if (attached && pageCount() > 1) {
            handler.postDelayed(turnPage, INTERVAL);
        }
    }

    private void stopLoop() {
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        stopLoop();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Bridges the banner adapter to ViewPager2, each pager position being a list index mod the size. */
    private class PagerAdapter extends RecyclerView.Adapter<VH> {
        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(bannerAdapter.getLayoutId(viewType), parent, false);
            // ViewPager2 pages fill the pager.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            VH holder = bannerAdapter.createViewHolder(itemView, viewType);
            itemView.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onPageClickListener != null && position != RecyclerView.NO_POSITION && pageCount() > 0) {
                    onPageClickListener.onPageClick(position % pageCount());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            int size = pageCount();
            int index = position % size;
            bannerAdapter.onBind(holder, bannerAdapter.getData().get(index), index, size);
        }

        @Override
        public int getItemViewType(int position) {
            return bannerAdapter.getViewType(position % pageCount());
        }

        @Override
        public int getItemCount() {
            int size = pageCount();
            return size > 1 ? size * ROUNDS : size;
        }
    }

    /** A row of rounded marks, the current one darker. */
    private class Indicator extends View {
        int sliderWidth = dp(8);
        private final int sliderHeight = dp(4);
        private final int gap = dp(6);
        private int count;
        private int current;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        Indicator(Context context) {
            super(context);
        }

        void setCount(int count) {
            this.count = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = count == 0 ? 0 : count * sliderWidth + (count - 1) * gap;
            setMeasuredDimension(width, sliderHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count; i++) {
                // The two mark colours are fixed here, while BannerViewPager lets
                // setIndicatorSliderColor set them.
                paint.setColor(i == current ? 0xFF8C8C8C : 0xFFD8D8D8);
                float left = i * (sliderWidth + gap);
                rect.set(left, 0, left + sliderWidth, sliderHeight);
                canvas.drawRoundRect(rect, sliderHeight / 2f, sliderHeight / 2f, paint);
            }
        }
    }
}
