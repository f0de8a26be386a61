/*
 * Gives typed access to a layout whose LinearLayout root contains one required text view. Both
 * inflate overloads first build the view tree and then hand the root to bind. bind resolves the
 * child by ID and is the single point where a missing child is detected and where instances are
 * made.
 */
package com.lansadex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.baseproject.R;

public final class ComrenranygbzcomRenranYgbzYqmsjv21ActivityCjeozb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextPbyphy;

  private ComrenranygbzcomRenranYgbzYqmsjv21ActivityCjeozb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextPbyphy) {
    this.rootView = rootView;
    this.tvTextPbyphy = tvTextPbyphy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComrenranygbzcomRenranYgbzYqmsjv21ActivityCjeozb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachment false yields a detached root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComrenranygbzcomRenranYgbzYqmsjv21ActivityCjeozb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment false so its layout parameters still apply; when
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.comrenranygbzcom_renran_ygbz_yqmsjv21_activity_cjeozb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComrenranygbzcomRenranYgbzYqmsjv21ActivityCjeozb1Binding bind(
      @NonNull View rootView) {
    // Leaving the labeled block means the required child view was not found.
    int id;
    missingId: {
      id = R.id.tv_text_pbyphy;
      TextView tvTextPbyphy = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPbyphy == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since it is cast directly to one here.
      return new ComrenranygbzcomRenranYgbzYqmsjv21ActivityCjeozb1Binding((LinearLayout) rootView,
          tvTextPbyphy);
    }
    // id is still the ID that failed the lookup, so its resource name identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
