/*
 * Binds an action list item. The constructor maps the layout's views into ten slots, an
 * ActionsRecommended value supplies the text of one TextView, and a view holder receives clicks
 * from the forward button. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, updates only the views the bits cover,
 * and finally rebinds the included green border layout. The bits are 0x1 for a change in the
 * included binding, 0x2 for dynamicUi, 0x4 for vh and 0x8 for a full invalidate.
 */
package allavio.infiviz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.database.actions.ActionsRecommended;

public class ActionRadioItemBindingImpl extends ActionRadioItemBinding implements allavio.infiviz.generated.callback.OnClickListener.Listener {

    // fwdBtnのクリックリスナー
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // アイテムレイアウトに含まれるIDを設定する静的変数（バインディングの設定に使用）
    private static final android.util.SparseIntArray sViewsWithIds;
    // データバインディングに関連する設定を行う静的ブロック
    static {
        // Ten slots match the count passed to mapBindings. Slot 1 is the LinearLayout that holds
        // the include, and slot 4 receives its GreenBorderLayoutBinding, which the constructor
        // casts at the same index.
        sIncludes = new ViewDataBinding.IncludedLayouts(10); // インクルードレイアウトのバインディング設定用のオブジェクト
        sIncludes.setIncludes(1, // インクルード先の親ビューのインデックス
            new String[] {"green_border_layout"}, // インクルードするレイアウトの名前
            new int[] {4}, // インクルードしたバインディングのインデックス
            new int[] {R.layout.green_border_layout});  // インクルードするレイアウトのリソースID
        // Views found by resource ID fill slots 5 to 9. Slots 0 to 3 have no entry here, and the
        // constructor reads them by index.
        sViewsWithIds = new android.util.SparseIntArray(); // IDリソースとインデックスを関連付けるオブジェクト
        sViewsWithIds.put(R.id.action_detail_card, 5); // アクションカード
        sViewsWithIds.put(R.id.title, 6); // タイトル
        sViewsWithIds.put(R.id.dynamic_ui_layout, 7); // ダイナミックUI要素のレイアウト
        sViewsWithIds.put(R.id.radio_group, 8); 
        sViewsWithIds.put(R.id.spinnerTextView, 9);
    }
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to 0x8
     * straight away.
     */
    private long mDirtyFlags = -1L; // バインディングの変更を検出するためのビットフラグ 何らかの変数がダーティーな状態になり、バインディングを更新する必要があるかどうか
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView3;
    public ActionRadioItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)); // インクルードレイアウトのバインディングを確立
    }

    private ActionRadioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the included green layout, which
        // is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5] // アクションの詳細表示用のカードビュー
            , (android.widget.LinearLayout) bindings[7] // ダイナミックUI要素のリニアレイアウト
            , (android.widget.ImageView) bindings[2] // FWDボタンのイメージビュー
            , (allavio.infiviz.databinding.GreenBorderLayoutBinding) bindings[4] // グリーンボーダーレイアウト
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6] // タイトルテキストビュー
            );
        // 自動生成された オブジェクトのバインディングに使用されるImageViewを表す 変数
        this.fwdBtn.setTag(null);
        
        // 自動生成されたグリーンボーダーレイアウトのバインディングオブジェクト
        setContainedBinding(this.greenLayout);
        // Slots 0, 1 and 3 are not passed to the superclass, so this class keeps its own
        // references to them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root); // ルートビューにこのバインディングを関連付ける
        // _internalCallbackOnClick does not look at the source id, so 1 is only a label here.
        mCallback2 = new allavio.infiviz.generated.callback.OnClickListener(this, 1);
        // This must run after mCallback2 is assigned, because the pass it triggers carries 0x8 and
        // attaches that listener to fwdBtn.
        invalidateAll(); // 全てのバインディングを更新対象にする
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone covers every view in
                // executeBindings: both masks tested there include it.
                mDirtyFlags = 0x8L;
        }
        greenLayout.invalidateAll(); // データバインディングで、指定された変数がダーティーな状態になり バインディングを更新する必要があることを示す
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first, and the included binding is asked only
            // when none are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (greenLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 routes to setDynamicUi and id 35 to setVh. Any other id returns false, telling the
        // caller this binding has no such variable, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (13 == variableId) {
            setDynamicUi((ActionsRecommended) variable);
        }
        else if (35 == variableId) {
            setVh((allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // ActionRadioItemBinding.javaのabstract void setDynamicUi(@Nullable allavio.infiviz.database.actions.ActionsRecommended DynamicUi);が実装
    @Override
    public void setDynamicUi(@Nullable allavio.infiviz.database.actions.ActionsRecommended DynamicUi) {
            // The 0x2 bit makes the next pass read this field, and 0x2 falls inside the 0xa mask
            // that refreshes mboundView3.
            this.mDynamicUi = DynamicUi;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    // ActionRadioItemBinding.javaのabstract void setVh(@Nullable allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH Vh);が実装
    @Override
    public void setVh(@Nullable allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH Vh) {
            this.mVh = Vh;
        synchronized(this) {
                // 0x4 lies outside the 0xa mask, so setting vh alone refreshes no view. The value
                // only matters when fwdBtn is clicked.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // 含まれるバインディングにもライフサイクルオーナーを設定
        greenLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Other local field ids return false, so their changes are not treated as needing a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGreenLayout((allavio.infiviz.databinding.GreenBorderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGreenLayout(allavio.infiviz.databinding.GreenBorderLayoutBinding GreenLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // executeBindings tests no mask containing 0x1, but it rebinds greenLayout
                        // at the end of every pass anyway.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // データバインディングのデータ更新時に呼び出され 各ウィジェットが新しい変数値に更新される
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared together under the lock, so a setter that runs after this
            // point sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works with one value even if a setter replaces
        // it in the meantime.
        allavio.infiviz.database.actions.ActionsRecommended dynamicUi = mDynamicUi;
        allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH vh = mVh;
        // dynamicUi.getTitle2() の値
        java.lang.String androidMenuItemNew = null;

        // 0xa is 0x8 | 0x2. After setDynamicUi alone the flags are 0x2, and 0x2 & 0xa = 0x2, so
        // the title is read. After setVh alone the flags are 0x4, and 0x4 & 0xa = 0, so the text
        // is left alone. A null dynamicUi leaves androidMenuItemNew null, and that null is passed
        // to the view.
        if (((dirtyFlags & 0xaL) != 0)) {

            // ActionsRecommendedオブジェクトのtitle2を取得
            if (dynamicUi != null) {
                // read dynamicUi.title2
                androidMenuItemNew = dynamicUi.getTitle2();
            }
        }
        // Only a pass carrying 0x8, such as the first one after construction, attaches the
        // listener. Later passes from a setter alone leave it in place.
        if (((0x8L & dirtyFlags) != 0) && ((dirtyFlags & 0x0008L)!= 0)) {
            // fwdBtnにクリックリスナーを設定
            this.fwdBtn.setOnClickListener(mCallback2);
        }
        // title2変数による値をテキストビューに設定
        if ((dirtyFlags & 0xaL) != 0) {    
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidMenuItemNew);
        }

        // The included layout is rebound at the end of every pass, whatever bits were set.
        executeBindingsOn(greenLayout);
    }

    // fwdBtnがクリックされたときに呼び出し、詳細レイアウトの表示を切り替える
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // execute the onClick event on the view holder. this happens when the fwd btn is clicked. 
        allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH vh = mVh;
        // ここでの vh -> setVhで設定している
        
        // vh -> nullでない時にtrue
        boolean vhJavaLangObjectNull = false;
        
        // mVh is read at click time, so a view holder set later takes effect without a rebind, and
        // a click with no view holder set does nothing.
        vhJavaLangObjectNull = (vh) != (null);
        if (vhJavaLangObjectNull) {
            // オブジェクトがnullでない場合は詳細レイアウトを切り替える
            vh.toggleDetailLayout();
        }
    }
}
