/*
 * Binds fragment_courseinfo, whose root is a CoordinatorLayout and whose views include an
 * AppBarLayout, a CollapsingToolbarLayout, a toolbar, tabs, a ViewPager2, two buttons, two images,
 * ten text views and three plain views. inflate builds the tree and passes its root to bind, which
 * resolves twenty-two ids in one pass and returns a binding only if every one is found. There is
 * no nested binding here, and one id, the toolbar's, is read from a different R class than the
 * rest.
 */
package com.telnevan.pxkt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telnevan.pxkt.R;
import com.telnevan.pxkt.app.weight.toolbar.CenterTitleToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCourseinfoBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type and the cast in bind requires the
   * layout's top view to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSt;

  /**
   * line, line2 and viewBg are plain Views, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TabLayout tabs;

  /**
   * Declared as CenterTitleToolbar, so the view under the toolbar id must be that class or bind
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CenterTitleToolbar toolbar;

  @NonNull
  public final TextView tvClass1;

  @NonNull
  public final TextView tvClass2;

  @NonNull
  public final TextView tvClass3;

  @NonNull
  public final TextView tvD;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesClass;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * bind only finds tabs and viewpager; nothing in this class connects them or sets an adapter.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private FragmentCourseinfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull Button btnAdd, @NonNull Button btnBuy,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView imageView,
      @NonNull ImageView ivSt, @NonNull View line, @NonNull View line2, @NonNull TabLayout tabs,
      @NonNull CenterTitleToolbar toolbar, @NonNull TextView tvClass1, @NonNull TextView tvClass2,
      @NonNull TextView tvClass3, @NonNull TextView tvD, @NonNull TextView tvDes,
      @NonNull TextView tvDesClass, @NonNull TextView tvMoney, @NonNull TextView tvSc,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewBg,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.btnAdd = btnAdd;
    this.btnBuy = btnBuy;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageView = imageView;
    this.ivSt = ivSt;
    this.line = line;
    this.line2 = line2;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvClass1 = tvClass1;
    this.tvClass2 = tvClass2;
    this.tvClass3 = tvClass3;
    this.tvD = tvD;
    this.tvDes = tvDes;
    this.tvDesClass = tvDesClass;
    this.tvMoney = tvMoney;
    this.tvSc = tvSc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewpager = viewpager;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the view joins it through addView,
    // and attachToParent true with no parent fails there.
    View root = inflater.inflate(R.layout.fragment_courseinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseinfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      // Lookups run in alphabetical id order, which fixes the reported id when several are
      // missing: without both btn_buy and tv_money, the message names btn_buy.
      AppBarLayout appbarlayout = rootView.findViewById(id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // Each lookup's declared type sets the cast at assignment, so a view of the wrong class
      // under collapsing_toolbar_layout throws ClassCastException rather than reaching the
      // missing-id exit.
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_st;
      ImageView ivSt = rootView.findViewById(id);
      if (ivSt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Unlike every other lookup, this id comes from com.telnevan.one.R. The toolbar in this
      // layout must be declared with that id, or the bind stops here as missing.
      id = com.telnevan.one.R.id.toolbar;
      CenterTitleToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // From here on the ids come from the app's own R class again; only the toolbar lookup above
      // reads from the other one.
      id = R.id.tv_class_1;
      TextView tvClass1 = rootView.findViewById(id);
      if (tvClass1 == null) {
        break missingId;
      }

      id = R.id.tv_class_2;
      TextView tvClass2 = rootView.findViewById(id);
      if (tvClass2 == null) {
        break missingId;
      }

      id = R.id.tv_class_3;
      TextView tvClass3 = rootView.findViewById(id);
      if (tvClass3 == null) {
        break missingId;
      }

      id = R.id.tv_d;
      TextView tvD = rootView.findViewById(id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_class;
      TextView tvDesClass = rootView.findViewById(id);
      if (tvDesClass == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_sc;
      TextView tvSc = rootView.findViewById(id);
      if (tvSc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_title is the last text view checked, so its absence is reported only when every text id
      // before it was found.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The argument order must match the constructor's twenty-three parameters; views of the same
      // type, such as the ten TextViews, would compile if swapped and land in the wrong fields
      // with no error.
      return new FragmentCourseinfoBinding((CoordinatorLayout) rootView, appbarlayout, btnAdd,
          btnBuy, collapsingToolbarLayout, imageView, ivSt, line, line2, tabs, toolbar, tvClass1,
          tvClass2, tvClass3, tvD, tvDes, tvDesClass, tvMoney, tvSc, tvTime, tvTitle, viewBg,
          viewpager);
    }
    // Only the break paths reach here, with id left at the failed lookup; getResourceName gives
    // its package, type and entry, so a missing tv_des yields a message ending in id/tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
