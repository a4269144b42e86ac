package com.belrano.pridenix.wiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.view.SlipButton;

/**
 * A settings row built as a RelativeLayout that inflates its layout into itself and keeps
 * references to the child views. Setters change text, images, colours and visibility on those
 * views. Most of them make their target visible before changing it, so a view hidden earlier shows
 * again. Image and badge visibility have their own calls. No setter keeps state apart from the
 * views themselves.
 */
public class MyPersonCenterButton extends RelativeLayout {

    private TextView titlename;
    private TextView visibiletext;
    private TextView desctext;
    private ImageView image;
    private ImageView visibleimage;
    private ImageView personcenter_mysetting_newmessageimage;
    private ImageView titleiamge;
    private SlipButton personcenter_slipbutton;

    public MyPersonCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root adds the layout's views as children of this row, so the
        // returned view is this row and the lookups below search it.
        View view = View.inflate(context, R.layout.myself_personcenter_view, this);

        titlename = (TextView) view.findViewById(R.id.personcenter_mysetting_titlename);
        visibiletext = (TextView) view.findViewById(R.id.personcenter_mysetting_visibiletext);
        desctext = (TextView) view.findViewById(R.id.personcenter_mysetting_desctext);
        personcenter_slipbutton = (SlipButton) view.findViewById(R.id.personcenter_slipbutton);
        image = (ImageView) view.findViewById(R.id.personcenter_mysetting_image);
        visibleimage = (ImageView) view.findViewById(R.id.personcenter_mysetting_visibleimage);
        titleiamge = (ImageView) view.findViewById(R.id.personcenter_mysetting_titleiamge);
        personcenter_mysetting_newmessageimage = (ImageView) view
                .findViewById(R.id.personcenter_mysetting_newmessageimage);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setslipButton(int visibility) {
        personcenter_slipbutton.setVisibility(visibility);
    }

    public void setTitleName(String titleName) {
        titlename.setText(titleName);
    }

    public void setTitleImage(int resId) {
        titleiamge.setImageResource(resId);
    }

    /**
     * Makes the text visible first, so a row whose text was hidden still shows the new value.
     */
    public void setVisibileText(String text) {
        visibiletext.setVisibility(View.VISIBLE);
        visibiletext.setText(text);
    }

    public void setVisibileTextColor(int color) {
        visibiletext.setVisibility(View.VISIBLE);
        visibiletext.setTextColor(color);
    }

    public void setDescText(String descText) {
        desctext.setVisibility(View.VISIBLE);
        desctext.setText(descText);
    }

    public String getDescText() {
        return desctext.getText().toString();
    }

    public void setDescTextColor(int color) {
        desctext.setVisibility(View.VISIBLE);
        desctext.setTextColor(color);
    }

    public void setVisibleImage(int drawbleId) {
        visibleimage.setVisibility(View.VISIBLE);
        visibleimage.setImageResource(drawbleId);

    }

    /**
     * INVISIBLE keeps the image's space in the layout, so the other children do not shift.
     */
    public void setInVisibleImage() {
        visibleimage.setVisibility(View.INVISIBLE);
    }
    public void setVisibleImage(Bitmap bitmap) {
        visibleimage.setVisibility(View.VISIBLE);
        visibleimage.setImageBitmap(bitmap);
    }
    public void setVisibleImageSize(int width, int height) {
        // The cast needs the image's parent to use RelativeLayout parameters; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (LayoutParams) visibleimage.getLayoutParams();
        params.height = height;
        params.width = width;
        // Setting the parameters again triggers a new layout, so the new size takes effect.
        visibleimage.setLayoutParams(params);
    }

    public void hideImage() {
        image.setVisibility(View.INVISIBLE);
    }

    /**
     * Does the same as hideImage: the same view becomes INVISIBLE.
     */
    public void setIVisibleDesImage() {
        image.setVisibility(View.INVISIBLE);
    }

    public void setHasMeassage(boolean hasNewMessage) {
        if (hasNewMessage){
            personcenter_mysetting_newmessageimage.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the badge's space, unlike the INVISIBLE used for the images.
            personcenter_mysetting_newmessageimage.setVisibility(View.GONE);
        }
    }
}
