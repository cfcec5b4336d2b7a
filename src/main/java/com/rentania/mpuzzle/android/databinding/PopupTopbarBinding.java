/*
 * Binds the top bar popup menu: a RelativeLayout root with a background view, a buttons container,
 * a cover image and many menu rows, some with their own icon, text label or switch. Both inflate
 * overloads end in bind. bind looks up nineteen children in a fixed order, stops at the first
 * absent one and throws an exception naming its ID; otherwise it builds the binding, so every
 * public field of an instance is non-null. The root is exposed twice, through getRoot and through
 * menuBg, and both always hold the same view.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

public final class PopupTopbarBinding implements ViewBinding {
  /**
   * Same object as menuBg, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under the background ID is accepted and its lookup can
   * only fail by being absent.
   */
  @NonNull
  public final View background;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final LinearLayout menuAboutContainer;

  @NonNull
  public final LinearLayout menuAccountContainer;

  @NonNull
  public final LinearLayout menuAchievementsContainer;

  /**
   * Not a child lookup: bind assigns the root here. Code that changes menuBg's properties is
   * changing the whole popup's root view.
   */
  @NonNull
  public final RelativeLayout menuBg;

  @NonNull
  public final ImageView menuCover;

  @NonNull
  public final LinearLayout menuFacebookCommunityContainer;

  @NonNull
  public final LinearLayout menuMusicContainer;

  @NonNull
  public final ClickableImageView menuMusicIcn;

  @NonNull
  public final LinearLayout menuNoAds;

  @NonNull
  public final LinearLayout menuPackagesRemoving;

  @NonNull
  public final LinearLayout menuQaContainer;

  @NonNull
  public final LinearLayout menuSnowContainer;

  @NonNull
  public final ClickableImageView menuSnowIcn;

  @NonNull
  public final TextView menuSnowText;

  @NonNull
  public final LinearLayout menuSoundContainer;

  @NonNull
  public final ClickableImageView menuSoundIcn;

  @NonNull
  public final LinearLayout menuSupportContainer;

  @NonNull
  public final SwitchCompat noAdsSwitcher;

  /**
   * Many parameters share the type LinearLayout or ClickableImageView, so the compiler cannot
   * catch two swapped arguments. The call at the end of bind must keep this exact parameter order,
   * or fields silently point at the wrong views.
   */
  private PopupTopbarBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull RelativeLayout buttonsContainer, @NonNull LinearLayout menuAboutContainer,
      @NonNull LinearLayout menuAccountContainer, @NonNull LinearLayout menuAchievementsContainer,
      @NonNull RelativeLayout menuBg, @NonNull ImageView menuCover,
      @NonNull LinearLayout menuFacebookCommunityContainer,
      @NonNull LinearLayout menuMusicContainer, @NonNull ClickableImageView menuMusicIcn,
      @NonNull LinearLayout menuNoAds, @NonNull LinearLayout menuPackagesRemoving,
      @NonNull LinearLayout menuQaContainer, @NonNull LinearLayout menuSnowContainer,
      @NonNull ClickableImageView menuSnowIcn, @NonNull TextView menuSnowText,
      @NonNull LinearLayout menuSoundContainer, @NonNull ClickableImageView menuSoundIcn,
      @NonNull LinearLayout menuSupportContainer, @NonNull SwitchCompat noAdsSwitcher) {
    this.rootView = rootView;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.menuAboutContainer = menuAboutContainer;
    this.menuAccountContainer = menuAccountContainer;
    this.menuAchievementsContainer = menuAchievementsContainer;
    this.menuBg = menuBg;
    this.menuCover = menuCover;
    this.menuFacebookCommunityContainer = menuFacebookCommunityContainer;
    this.menuMusicContainer = menuMusicContainer;
    this.menuMusicIcn = menuMusicIcn;
    this.menuNoAds = menuNoAds;
    this.menuPackagesRemoving = menuPackagesRemoving;
    this.menuQaContainer = menuQaContainer;
    this.menuSnowContainer = menuSnowContainer;
    this.menuSnowIcn = menuSnowIcn;
    this.menuSnowText = menuSnowText;
    this.menuSoundContainer = menuSoundContainer;
    this.menuSoundIcn = menuSoundIcn;
    this.menuSupportContainer = menuSupportContainer;
    this.noAdsSwitcher = noAdsSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // popup view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the popup's own root, which bind needs.
    // Passing the parent still gives the root's layout attributes a container to resolve against,
    // and attaching happens below only if asked.
    View root = inflater.inflate(R.layout.popup_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id naming the failed
    // child. For example, if the first five children exist but menu_cover is absent, the exception
    // names menu_cover and the remaining thirteen lookups never run.
    missingId: {
      id = R.id.background;
      // findChildViewById is generic, so each typed assignment in this block casts. A view of the
      // wrong class under an ID throws ClassCastException instead of reaching the missing-ID
      // exception.
      View background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttons_container);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.menu_about_container;
      LinearLayout menuAboutContainer = ViewBindings.findChildViewById(rootView, R.id.menu_about_container);
      if (menuAboutContainer == null) {
        break missingId;
      }

      id = R.id.menu_account_container;
      LinearLayout menuAccountContainer = ViewBindings.findChildViewById(rootView, R.id.menu_account_container);
      if (menuAccountContainer == null) {
        break missingId;
      }

      id = R.id.menu_achievements_container;
      LinearLayout menuAchievementsContainer = ViewBindings.findChildViewById(rootView, R.id.menu_achievements_container);
      if (menuAchievementsContainer == null) {
        break missingId;
      }

      // menuBg takes the root itself between two lookups and changes no id, so it can never be the
      // ID reported. A root that is not a RelativeLayout throws ClassCastException here, before
      // menu_cover is searched.
      RelativeLayout menuBg = (RelativeLayout) rootView;

      id = R.id.menu_cover;
      ImageView menuCover = ViewBindings.findChildViewById(rootView, R.id.menu_cover);
      if (menuCover == null) {
        break missingId;
      }

      id = R.id.menu_facebook_community_container;
      LinearLayout menuFacebookCommunityContainer = ViewBindings.findChildViewById(rootView, R.id.menu_facebook_community_container);
      if (menuFacebookCommunityContainer == null) {
        break missingId;
      }

      id = R.id.menu_music_container;
      LinearLayout menuMusicContainer = ViewBindings.findChildViewById(rootView, R.id.menu_music_container);
      if (menuMusicContainer == null) {
        break missingId;
      }

      id = R.id.menu_music_icn;
      ClickableImageView menuMusicIcn = ViewBindings.findChildViewById(rootView, R.id.menu_music_icn);
      if (menuMusicIcn == null) {
        break missingId;
      }

      id = R.id.menu_no_ads;
      LinearLayout menuNoAds = ViewBindings.findChildViewById(rootView, R.id.menu_no_ads);
      if (menuNoAds == null) {
        break missingId;
      }

      id = R.id.menu_packages_removing;
      LinearLayout menuPackagesRemoving = ViewBindings.findChildViewById(rootView, R.id.menu_packages_removing);
      if (menuPackagesRemoving == null) {
        break missingId;
      }

      id = R.id.menu_qa_container;
      LinearLayout menuQaContainer = ViewBindings.findChildViewById(rootView, R.id.menu_qa_container);
      if (menuQaContainer == null) {
        break missingId;
      }

      id = R.id.menu_snow_container;
      LinearLayout menuSnowContainer = ViewBindings.findChildViewById(rootView, R.id.menu_snow_container);
      if (menuSnowContainer == null) {
        break missingId;
      }

      id = R.id.menu_snow_icn;
      ClickableImageView menuSnowIcn = ViewBindings.findChildViewById(rootView, R.id.menu_snow_icn);
      if (menuSnowIcn == null) {
        break missingId;
      }

      id = R.id.menu_snow_text;
      TextView menuSnowText = ViewBindings.findChildViewById(rootView, R.id.menu_snow_text);
      if (menuSnowText == null) {
        break missingId;
      }

      id = R.id.menu_sound_container;
      LinearLayout menuSoundContainer = ViewBindings.findChildViewById(rootView, R.id.menu_sound_container);
      if (menuSoundContainer == null) {
        break missingId;
      }

      id = R.id.menu_sound_icn;
      ClickableImageView menuSoundIcn = ViewBindings.findChildViewById(rootView, R.id.menu_sound_icn);
      if (menuSoundIcn == null) {
        break missingId;
      }

      id = R.id.menu_support_container;
      LinearLayout menuSupportContainer = ViewBindings.findChildViewById(rootView, R.id.menu_support_container);
      if (menuSupportContainer == null) {
        break missingId;
      }

      id = R.id.noAdsSwitcher;
      // This lookup uses the noAdsSwitcher ID, the only one written in camel case, and needs a
      // SwitchCompat or subclass in the layout. As the last lookup, it is reported only when all
      // eighteen earlier children were found.
      SwitchCompat noAdsSwitcher = ViewBindings.findChildViewById(rootView, R.id.noAdsSwitcher);
      if (noAdsSwitcher == null) {
        break missingId;
      }

      // Reached only when none of the nineteen lookups broke out, so every argument except the
      // root casts is non-null. Arguments follow the constructor's parameter order exactly.
      return new PopupTopbarBinding((RelativeLayout) rootView, background, buttonsContainer,
          menuAboutContainer, menuAccountContainer, menuAchievementsContainer, menuBg, menuCover,
          menuFacebookCommunityContainer, menuMusicContainer, menuMusicIcn, menuNoAds,
          menuPackagesRemoving, menuQaContainer, menuSnowContainer, menuSnowIcn, menuSnowText,
          menuSoundContainer, menuSoundIcn, menuSupportContainer, noAdsSwitcher);
    }
    // Reached only through a break, when id holds the failed child's ID. getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
