/*
 * Shows a dialog built from R.layout.dialog_gp, with an optional titled header, whose two buttons
 * send their clicks back to the dialog itself. The constructor fixes the window feature and wires
 * the listeners before the dialog is ever shown. show() then sets the header icon. onClick either
 * dismisses the dialog or passes a package name to OSUtil, falling back to the matching URL if
 * that call throws.
 */
package com.fenberia.marketutils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.fenberia.fz.R;
import com.fenberia.fz.utils.OSUtil;

public class DialogGP extends Dialog implements OnClickListener {

    private Context mCtx;
    private boolean mShowTitle;

    public DialogGP(Context context, boolean bShowTitle) {
        super(context);
        this.mShowTitle = bShowTitle;
        // prepareLayout runs before mCtx is assigned, so it must use its context argument rather
        // than the field.
        this.prepareLayout(context);
        this.mCtx = context;
    }

    private void prepareLayout(Context context) {
        if (mShowTitle) {
            // requestWindowFeature has to precede setContentView, so the title mode is fixed here
            // before the form is inflated.
            this.requestWindowFeature(Window.FEATURE_LEFT_ICON);
            this.setTitle(context.getText(R.string.app_name));
        } else {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View form = inflater.inflate(R.layout.dialog_gp, null, false);
        this.setContentView(form);

        prepareButton(R.id.itemFZId);
        prepareButton(R.id.cancelDialogButtonId);
    }

    @Override
    public void show() {
        super.show();

        if (mShowTitle) {
            getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                    R.drawable.app_icon);
        }
    }

    private void prepareButton(int id) {
        View v = this.findViewById(id);
        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        String packageName = null;
        String url = null;

        switch (v.getId()) {
        case R.id.itemFZId:
            packageName = MARKET.FZ_PACKAGE_NAME;
            url = MARKET.FZ_URL_SA;
            break;
        case R.id.cancelDialogButtonId:
            this.dismiss();
            return;
        }

        try {
            OSUtil.openSAAppPage(mCtx, packageName);
        } catch (Exception e) {
            OSUtil.openSAAppPageWWW(mCtx, url);
        }
    }

}
