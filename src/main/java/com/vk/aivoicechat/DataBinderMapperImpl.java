/*
 * Maps a layout resource id to a binding object for an inflated view. The static table turns each
 * of nine layout ids into a case number from 1 to 9, and getDataBinder checks the root view's tag
 * string for that case before building the binding. Cases 1, 2, 3, 5 and 7 pass the view straight
 * to a binding constructor. Cases 4, 6, 8 and 9 first gather child views into an array with
 * mapBindings, build the binding from chosen slots, attach it to the view, mark it dirty and
 * request a rebind. collectDependencies supplies one further mapper from the androidx base
 * adapters library.
 */
package com.vk.aivoicechat;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChatFragmentWaveformBinding;
import app.databinding.ContentMainBinding;
import app.databinding.DrawerMainContentBinding;
import app.databinding.IncludeToolbarContentBinding;
import app.databinding.ItemImageListBinding;
import app.databinding.ItemMessageHeaderBinding;
import app.databinding.ItemRecyclerEntryBinding;
import app.databinding.ProfileBinding;
import app.databinding.WebPageBinding;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lookup methods read the static layoutCodes table, which the static block fills once when
 * the class loads.
 */
public class DataBinderMapperImpl extends binding.DataBinderMapper {

  // Maps layout resource ids to the index of the binding created for them.
  public static final SparseIntArray layoutCodes = new SparseIntArray(9);

  static {
      // Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so each
      // lookup's check against zero separates unmapped layouts from mapped ones. For example,
      // R.layout.activity_main gives 4, and any id not listed gives 0.
      layoutCodes.put(R.layout.chat_fragment, 1);
      layoutCodes.put(R.layout.activity_chat_history, 2);
      layoutCodes.put(R.layout.activity_language, 3);
      layoutCodes.put(R.layout.activity_main, 4);
      layoutCodes.put(R.layout.item_recycler, 5);
      layoutCodes.put(R.layout.activity_splash, 6);
      layoutCodes.put(R.layout.activity_upgrade, 7);
      layoutCodes.put(R.layout.web_page_base, 8);
      layoutCodes.put(R.layout.gender_selection_layout, 9);
  }

  @Override
  public final List<binding.DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<binding.DataBinderMapper> result = new ArrayList<binding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final binding.ViewDataBinding getDataBinder(binding.DataBindingComponent component, View view,
      int layoutId) {
    // An id missing from layoutCodes gives 0 here, skips the whole block and ends at the final
    // return of null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag must be exactly the expected string for the case, such as layout/activity_main_0
      // for case 4. A null tag throws RuntimeException, and any other value throws
      // IllegalArgumentException naming the received tag.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ChatFragmentWaveformBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_chat_history_0".equals(tag)) {
            return new ItemMessageHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_history is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ItemImageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  4: {
          if (!"layout/activity_main_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          // The array has 16 slots, read below from index 0, the DrawerLayout root, up to 15. Slot
          // 1 holds the root of the included content, and it may be null.
          Object[] bindings = binding.ViewDataBinding.mapBindings(view, 16, DrawerMainContentBinding.sViewsWithIds);
          Object contentView = bindings[1];
          ContentMainBinding contentBinding;
          // The labeled block lets the success path leave with break bindContent, which skips both
          // the throw and the assignment of null.
          bindContent: {
            if (contentView != null) {
              View contentRoot = (View) contentView;
              // missingId is moved forward before each lookup, so the exception names the first
              // child that is absent. If ad_container and bot_recycler_view are found but
              // category_recycler_view is not, the message carries the resource name of
              // category_recycler_view.
              int missingId = R.id.ad_container;
              LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(contentRoot, R.id.ad_container);
              if (contentLayout != null) {
                missingId = R.id.bot_recycler_view;
                RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(contentRoot, R.id.bot_recycler_view);
                if (firstList != null) {
                  missingId = R.id.category_recycler_view;
                  RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(contentRoot, R.id.category_recycler_view);
                  if (secondList != null) {
                    missingId = R.id.main_layout;
                    ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(contentRoot, R.id.main_layout);
                    if (innerLayout != null) {
                      missingId = R.id.open_drawer_button;
                      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(contentRoot, R.id.open_drawer_button);
                      if (contentImage != null) {
                        ConstraintLayout contentRootLayout = (ConstraintLayout) contentRoot;
                        contentBinding = new ContentMainBinding(contentLayout, firstList, secondList, innerLayout,
                            contentImage);
                        break bindContent;
                      }
                    }
                  }
                }
              }
              // This is reached only when slot 1 is non-null and one of the five required children
              // cannot be found under it.
              throw new NullPointerException("Missing required view with ID: "
                  .concat(contentRoot.getResources().getResourceName(missingId)));
            }
            // A null slot 1 is allowed and leaves the drawer binding without a content binding.
            contentBinding = null;
          }
          TextView textView9 = (TextView) bindings[9];
          TextView textView15 = (TextView) bindings[15];
          DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
          TextView textView10 = (TextView) bindings[10];
          TextView textView12 = (TextView) bindings[12];
          ImageView imageView3 = (ImageView) bindings[3];
          TextView textView13 = (TextView) bindings[13];
          TextView textView14 = (TextView) bindings[14];
          NavigationView navigationView = (NavigationView) bindings[2];
          TextView textView8 = (TextView) bindings[8];
          TextView textView5 = (TextView) bindings[5];
          TextView textView6 = (TextView) bindings[6];
          TextView textView7 = (TextView) bindings[7];
          TextView textView4 = (TextView) bindings[4];
          TextView textView11 = (TextView) bindings[11];
          DrawerMainContentBinding mainBinding = new DrawerMainContentBinding(component, view, contentBinding,
              textView15, drawerLayout, textView14, textView5, textView6, textView7);
          // Setting -1L sets every flag bit while the binding is being set up. The value is
          // replaced by 1L before requestRebind, so the requested rebind starts from that single
          // flag.
          mainBinding.mDirtyFlags = -1L;
          // The root's tag is cleared before the binding itself is stored on the view under key
          // R.id.dataBinding.
          mainBinding.drawerLayout.setTag(null);
          // Tags the root view with its binding.
          view.setTag(R.id.dataBinding, mainBinding);
          // The write of the single flag is made while holding the binding's own monitor, and
          // requestRebind follows so that a binding pass is asked for with that flag set.
          synchronized (mainBinding) {
            mainBinding.mDirtyFlags = 1L;
          }
          mainBinding.requestRebind();
          return mainBinding;
        }
        case  5: {
          if ("layout/activity_speech_rate_0".equals(tag)) {
            return new ItemRecyclerEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speech_rate is invalid. Received: " + tag);
        }
        case  6: {
          if (!"layout/activity_splash_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          // Slot 0 is the ConstraintLayout root and slot 2 a LinearLayout, and both are passed to
          // the constructor.
          Object[] bindings = binding.ViewDataBinding.mapBindings(view, 3, IncludeToolbarContentBinding.sViewsWithIds);
          LinearLayout linearLayout2 = (LinearLayout) bindings[2];
          ImageView imageView1 = (ImageView) bindings[1];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          IncludeToolbarContentBinding splashBinding = new IncludeToolbarContentBinding(component, view,
              linearLayout2, rootLayout);
          // The steps follow case 4: set all flags, clear the root's tag, store the binding on the
          // view under R.id.dataBinding, then set a single flag and request a rebind.
          splashBinding.mDirtyFlags = -1L;
          splashBinding.rootLayout.setTag(null);
          // Tags the root view with its binding.
          view.setTag(R.id.dataBinding, splashBinding);
          synchronized (splashBinding) {
            splashBinding.mDirtyFlags = 1L;
          }
          splashBinding.requestRebind();
          return splashBinding;
        }
        case  7: {
          if ("layout/activity_upgrade_z_0".equals(tag)) {
            return new app.databinding.ScreenSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_z is invalid. Received: " + tag);
        }
        case  8: {
          if (!"layout/activity_web_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
          }
          // Slot 0 is the ConstraintLayout root, whose tag is cleared below. Slots 1 to 3 are the
          // ImageView, TextView and WebView handed to the constructor.
          Object[] bindings = binding.ViewDataBinding.mapBindings(view, 4, WebPageBinding.sViewsWithIds);
          ImageView imageView1 = (ImageView) bindings[1];
          TextView textView2 = (TextView) bindings[2];
          WebView webView = (WebView) bindings[3];
          WebPageBinding webBinding = new WebPageBinding(component, view, imageView1, textView2, webView);
          webBinding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Here the binding is attached by calling setRootTag with the root view, instead of the
          // direct setTag call with R.id.dataBinding used in cases 4 and 6.
          webBinding.setRootTag(view);
          synchronized (webBinding) {
            webBinding.mDirtyFlags = 1L;
          }
          webBinding.requestRebind();
          return webBinding;
        }
        case  9: {
          if (!"layout/gender_selection_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for gender_selection_layout is invalid. Received: " + tag);
          }
          // The array has twelve slots, with index 0 as the ConstraintLayout root. The tag
          // clearing, setRootTag call and rebind request below follow case 8.
          Object[] bindings = binding.ViewDataBinding.mapBindings(view, 12, ProfileBinding.sViewsWithIds);
          TextView textView9 = (TextView) bindings[9];
          ImageView imageView1 = (ImageView) bindings[1];
          TextView textView5 = (TextView) bindings[5];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          LinearLayout linearLayout7 = (LinearLayout) bindings[7];
          TextView textView4 = (TextView) bindings[4];
          TextView textView6 = (TextView) bindings[6];
          TextView textView8 = (TextView) bindings[8];
          TextView textView2 = (TextView) bindings[2];
          TextView textView10 = (TextView) bindings[10];
          View view11 = (View) bindings[11];
          ProfileBinding profileBinding = new ProfileBinding(component, view, textView9, imageView1, textView5,
              linearLayout7, textView4, textView6, textView8, textView10, view11);
          profileBinding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          profileBinding.setRootTag(view);
          synchronized (profileBinding) {
            profileBinding.mDirtyFlags = 1L;
          }
          profileBinding.requestRebind();
          return profileBinding;
        }
      }
    }
    return null;
  }

  @Override
  public final binding.ViewDataBinding getDataBinderForViews(binding.DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, so views[0] is never read when there is no
    // element.
    if (views.length == 0) {
      return null;
    }
    final int localizedLayoutId = layoutCodes.get(layoutId);
    // For a mapped layout the first view must carry a tag, or a RuntimeException is thrown.
    // Whether the layout is mapped or not, no binding is built from the views, and the method
    // returns null.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
