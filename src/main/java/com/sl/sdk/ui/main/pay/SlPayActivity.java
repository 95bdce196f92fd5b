/*
 * Shows one order, taken from the "order" intent extra, and collects a pay way before handing the
 * payment to PaymentManager. onCreate inflates rootView. initView then binds the views, initData
 * fills them from the intent and the current user, and initOnClick routes the pay-way row, pay
 * button and close icon to onClick. The pay-way dialog and the close tip hide rootView while they
 * are shown. The listener classes of this package read and write payWayType, rootView and
 * loadingDialog through package-private fields. startPay shows loadingDialog and passes the order
 * with payWayNum to PaymentManager, and PayResultCallback hides it and moves on.
 */
package com.sl.sdk.ui.main.pay;

import android.app.Dialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sl.sdk.activity.SdkManager;
import com.sl.sdk.models.SlPayWayTypeName;
import com.sl.sdk.models.SlSdkOrder;
import com.sl.sdk.models.SlCurrentUserBean;
import com.sl.sdk.net.request.PaymentManager;
import com.sl.sdk.ui.base.SlBaseActivity;
import com.sl.sdk.utils.LogManager;
import com.sl.sdk.utils.ResourceTypes;
import com.sl.sdk.utils.ResourceUtil;
import com.sl.sdk.utils.ToastUtil;
import com.sl.sdk.widget.LoadingHelper;
import com.sl.sdk.widget.TitleTextHelper;

/**
 * 描述：支付activity
 * <p>
 */
public class SlPayActivity extends SlBaseActivity {

    private ImageView closeImage;

    private SlSdkOrder order;
    private TextView roleNameText;
    private TextView amountText;
    private TextView productText;
    private TextView payWayText;
    private ImageView payWayImage;
    private RelativeLayout payWayLayout;
    private Button payButton;
    /**
     * Current user from SdkManager; within this class it is only written to the log.
     */
    private SlCurrentUserBean session;
    /**
     * Zero means no pay way is chosen yet, and the pay button then asks for one. updatePayWayView
     * replaces it with 12, 9 or 7.
     */
    private int payWayNum = 0;
    /**
     * Package-private, like loadingDialog and rootView, so the dialog listeners and
     * PayResultCallback in this package can set the choice, hide the loading view and show the
     * screen again.
     */
    SlPayWayTypeName payWayType;
    LoadingHelper loadingDialog;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance must be set first because setWindowSize, the inflate and initView all read it.
        // setContentView comes before initView because views are looked up on instance. initView
        // comes before initData, which writes to those views and to mToolBar.
        instance = this;
        setWindowSize(instance);
        rootView = LayoutInflater.from(instance).inflate(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_activity_pay"), null);
        setContentView(rootView);
        initView();
        initData();
        initOnClick();
    }

    /**
     * Points instance at this activity again, then runs the superclass onResume.
     */
    protected void resumeInstance() {
        instance = this;
        super.onResume();
    }

    @Override
    public void initView() {

        // Built here because initData later sets its title and close callback.
        mToolBar = new TitleTextHelper(instance);

        closeImage = (ImageView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_close_img"));
        roleNameText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_role_name_tv"));
        amountText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_amount_tv"));
        productText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_product_tv"));
        payWayText = (TextView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_pay_way_tv"));
        payWayImage = (ImageView) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_pay_way_img"));
        payWayLayout = (RelativeLayout) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_pay_way_layout"));
        payButton = (Button) instance.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_pay_btn"));
        // Created here because onClick checks it on every tap, so initView has to finish before
        // initOnClick attaches any listener.
        loadingDialog = new LoadingHelper(instance);
    }

    @Override
    public void initData() {
        mToolBar.setTitle("支付中心");
        mToolBar.setCallback(new CloseActivityCallback(this));
        session = SdkManager.getInstance().getCurrentUser();
        log("initData", session);
        // parseOrder turns the "order" extra into the SlSdkOrder that startPay later sends. The
        // role name, amount and product name are shown right away.
        order = parseOrder(getIntent().getStringExtra("order"));
        log("initData", order);
        roleNameText.setText(order.getRoleName());
        // The amount is a double, so 12.5 shows as "12.5元" and 30 shows as "30.0元". The pay button
        // below uses the same format.
        amountText.setText(order.getAmount() + "元");
        productText.setText(order.getProductName());

        String payWay = getIntent().getStringExtra("payWay");
        // Matches the "payWay" extra against the enum names exactly and case-sensitively. "WeChat"
        // selects WeChat, while "wechat" matches nothing and leaves payWayType null.
        if (payWay.equals(SlPayWayTypeName.Alipy.name())) payWayType = SlPayWayTypeName.Alipy;
        else if (payWay.equals(SlPayWayTypeName.WeChat.name()))
            payWayType = SlPayWayTypeName.WeChat;
        else if (payWay.equals(SlPayWayTypeName.UuPay.name())) payWayType = SlPayWayTypeName.UuPay;
        // Runs even when nothing matched; the null check in updatePayWayView then leaves the text,
        // the icon and payWayNum unchanged.
        updatePayWayView();
        payButton.setText("确认支付：" + order.getAmount() + "元");
    }

    @Override
    public void initOnClick() {
        // All three views share this activity's onClick, which tells them apart by view id.
        payWayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Drops every tap while loadingDialog reports loading; startPay shows that dialog and both
        // PayResultCallback outcomes hide it.
        if (loadingDialog.isLoading()) return;
        if (payWayLayout != null && view.getId() == payWayLayout.getId()) {
            showPayWayDialog();
        } else if (payButton != null && view.getId() == payButton.getId()) {
            log("Pay", "payWayNum:" + payWayNum);
            // The checks run in order: a missing choice first, then the WeChat install check. That
            // check applies only to 9, the value updatePayWayView sets for WeChat, so 12 and 7 go
            // straight to startPay.
            if (payWayNum == 0) {
                ToastUtil.getInstance().showMessage("请选择支付方式");
            } else if (payWayNum == 9 && !_isInstalledWeixin()) {
                ToastUtil.getInstance().showMessage("请先安装微信");
            } else this.startPay(order, payWayNum);
        } else if (closeImage != null && view.getId() == closeImage.getId()) {
            // The close icon does not leave right away; it first asks through the tip dialog.
            showPayTipDialog();
        }
    }

    @Override
    public void log(String tag, Object message) {
        // Sets the LogManager tag to "SlPayActivity" on each call, before the base class writes
        // the entry.
        LogManager.getInstance().setTag(SlPayActivity.class.getSimpleName());
        super.log(tag, message);
    }

    /**
     * 描述：把字符串解析成订单对象
     *
     * @param orderString 订单
     */
    private SlSdkOrder parseOrder(String orderString) {
        // Field order is amount, order id, server id, role id, role name, product id, product
        // name, description, custom info, each URI-encoded by SdkManager.buildOrderString.
        // Example: "12.5&o1&s1&r1&Hero&p1&Gem&desc&x" gives amount 12.5 and custom info "x".
        SlSdkOrder order = new SlSdkOrder();
        // A limit of -1 keeps trailing empty strings, so an order with empty custom info still
        // yields nine entries. The default split would drop that entry, and infos[8] would throw
        // ArrayIndexOutOfBoundsException.
        String[] infos = orderString.split("&", -1);
        // The amount is the only field that is not URI-decoded; text that is not a number throws
        // NumberFormatException.
        order.setAmount(Double.parseDouble(infos[0]));
        order.setOrderId(Uri.decode(infos[1]));
        order.setServerId(Uri.decode(infos[2]));
        order.setRoleId(Uri.decode(infos[3]));
        order.setRoleName(Uri.decode(infos[4]));
        order.setProductId(Uri.decode(infos[5]));
        order.setProductName(Uri.decode(infos[6]));
        order.setProductDescription(Uri.decode(infos[7]));
        order.setCustomInfo(Uri.decode(infos[8]));
        return order;
    }

    /**
     * 描述：开始支付
     *
     * @param order      订单
     * @param payWay 支付方式
     */
    private void startPay(SlSdkOrder order, int payWay) {
        // Shown before the request is sent. PayResultCallback receives this activity so it can
        // hide loadingDialog and then close the screen or move on.
        loadingDialog.show();
        PaymentManager.getInstance().pay(order, payWay, new PayResultCallback(this));
    }

    final void updatePayWayView() {
        // Keeps the text, the icon and payWayNum in step. The number is what startPay sends. A
        // payWay extra that names no pay way leaves payWayNum 0, so paying asks for a choice.
        if (payWayType == null) return;
        // The early return above matters because a switch on a null enum throws
        // NullPointerException. Any constant without a case here leaves everything as it was.
        switch (payWayType) {
            case Alipy:
                payWayText.setText("支付宝");
                // Example: tapping the Alipy row sets payWayNum to 12, and the pay button then
                // passes 12 to PaymentManager.pay.
                payWayNum = 12;
                payWayImage.setImageResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_pay_alipy"));
                break;
            case WeChat:
                payWayText.setText("微信");
                payWayNum = 9;
                payWayImage.setImageResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_pay_wechat"));
                break;
            case UuPay:
                payWayText.setText("银联");
                payWayNum = 7;
                payWayImage.setImageResource(ResourceUtil.getResourceId(instance, ResourceTypes.drawableType, "sl_pay_uupay"));
                break;
        }
    }

    /**
     * 显示选择支付方式的弹窗
     */
    private void showPayWayDialog() {
        // The pay screen is hidden while this dialog is up, and every option, the close text and
        // the back key make it visible again.
        rootView.setVisibility(View.INVISIBLE);
        //创建dialog
        final Dialog dialog = new Dialog(instance, ResourceUtil.getResourceId(instance, ResourceTypes.styleType, "sl_theme"));
        //填充布局
        View layout = LayoutInflater.from(instance).inflate(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_layout_dialog_pay_way"), null);
        // These ids are looked up in the inflated dialog layout, not in the activity's content
        // view.
        TextView closeText = (TextView) layout.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_choose_pay_way_tv"));
        LinearLayout alipayLayout = (LinearLayout) layout.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_alipy_layout"));
        LinearLayout wechatLayout = (LinearLayout) layout.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_wechat_layout"));
        LinearLayout uupayLayout = (LinearLayout) layout.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_uupay_layout"));

        // Each listener gets the same dialog so it can dismiss it. A second
        // PayWayDialogCloseListener handles the back key through its onCancel.
        closeText.setOnClickListener(new PayWayDialogCloseListener(this, dialog));
        dialog.setOnCancelListener(new PayWayDialogCloseListener(this, dialog));
        alipayLayout.setOnClickListener(new AlipayOptionListener(this, dialog));
        wechatLayout.setOnClickListener(new WeChatOptionListener(this, dialog));
        uupayLayout.setOnClickListener(new UuPayOptionListener(this, dialog));

        //设置样式和布局
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.gravity = Gravity.CENTER;
        // Example: a 1920x1080 landscape screen gives a 1056x896 dialog. A 1080x1920 portrait
        // screen gives 896x1056, because the width and height shares swap.
        if (instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {


            lp.width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.55); // 宽度
            lp.height = (int) (instance.getResources().getDisplayMetrics().heightPixels * 0.83); // 高度
        } else {

            lp.width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.83); // 宽度
            lp.height = (int) (instance.getResources().getDisplayMetrics().heightPixels * 0.55); // 高度
        }
        // The attributes are written back before show, so the size and gravity apply on first
        // display.
        dialogWindow.setAttributes(lp);
        // Outside taps do not dismiss, so the dialog closes only through its views or the back key,
        // which restore rootView.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();

    }

    /**
     * 显示支付提示弹窗
     */
    private void showPayTipDialog() {
        // Hidden while the tip is up. Submit and the back key show it again and cancel closes the
        // activity.
        rootView.setVisibility(View.INVISIBLE);
        //创建dialog
        final Dialog dialog = new Dialog(instance, ResourceUtil.getResourceId(instance, ResourceTypes.styleType, "sl_theme"));
        //填充布局
        View layout = LayoutInflater.from(instance).inflate(ResourceUtil.getResourceId(instance, ResourceTypes.layoutType, "sl_layout_dialog_pay_tip"), null);
        // The button ids come from the tip layout. Submit and the back key both use
        // PayTipSubmitListener, while cancel gets PayTipCancelListener.
        Button submitBtn = (Button) layout.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_submit_btn"));
        Button cancelBtn = (Button) layout.findViewById(ResourceUtil.getResourceId(instance, ResourceTypes.idType, "sl_cancel_btn"));

        submitBtn.setOnClickListener(new PayTipSubmitListener(this, dialog));
        dialog.setOnCancelListener(new PayTipSubmitListener(this, dialog));
        cancelBtn.setOnClickListener(new PayTipCancelListener(this, dialog));
        //设置样式和布局
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.gravity = Gravity.CENTER;
        if (instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {


            // Same size rule as the pay-way dialog: 55% by 83% of the screen in landscape, and the
            // reverse in portrait.
            lp.width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.55); // 宽度
            lp.height = (int) (instance.getResources().getDisplayMetrics().heightPixels * 0.83); // 高度
        } else {

            lp.width = (int) (instance.getResources().getDisplayMetrics().widthPixels * 0.83); // 宽度
            lp.height = (int) (instance.getResources().getDisplayMetrics().heightPixels * 0.55); // 高度
        }
        dialogWindow.setAttributes(lp);
        // Outside taps are ignored, so the user must choose submit or cancel, or press back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();

    }

}
