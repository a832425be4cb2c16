/*
 * Gives typed access to the views of an item card with a name TextView, an EditText for the count,
 * and two ImageViews used as add and minus buttons. The inflate overloads inflate the layout and
 * hand its root to bind. bind resolves each child by id and throws, naming the first missing id,
 * if any child is absent. The root CardView also serves as the actionCard field, so the card has
 * no separate lookup.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class SkuItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView actionCard;

  @NonNull
  public final ImageView skuAddIv;

  @NonNull
  public final EditText skuCountEt;

  @NonNull
  public final ImageView skuMinusIv;

  @NonNull
  public final TextView skuNameTv;

  /**
   * actionCard and rootView receive the same object from bind.
   */
  private SkuItemBinding(@NonNull CardView rootView, @NonNull CardView actionCard,
      @NonNull ImageView skuAddIv, @NonNull EditText skuCountEt, @NonNull ImageView skuMinusIv,
      @NonNull TextView skuNameTv) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.skuAddIv = skuAddIv;
    this.skuCountEt = skuCountEt;
    this.skuMinusIv = skuMinusIv;
    this.skuNameTv = skuNameTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the card itself. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any child lookup. A non-CardView root throws ClassCastException
      // here, before any missing-view message can be built, and getRoot and actionCard then return
      // the same card.
      CardView actionCard = (CardView) rootView;

      id = R.id.sku_add_iv;
      ImageView skuAddIv = ViewBindings.findChildViewById(rootView, id);
      if (skuAddIv == null) {
        break missingId;
      }

      id = R.id.sku_count_et;
      EditText skuCountEt = ViewBindings.findChildViewById(rootView, id);
      if (skuCountEt == null) {
        break missingId;
      }

      id = R.id.sku_minus_iv;
      ImageView skuMinusIv = ViewBindings.findChildViewById(rootView, id);
      if (skuMinusIv == null) {
        break missingId;
      }

      id = R.id.sku_name_tv;
      TextView skuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (skuNameTv == null) {
        break missingId;
      }

      return new SkuItemBinding((CardView) rootView, actionCard, skuAddIv, skuCountEt, skuMinusIv,
          skuNameTv);
    }
    // Turns the id of the first failed lookup into its package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
