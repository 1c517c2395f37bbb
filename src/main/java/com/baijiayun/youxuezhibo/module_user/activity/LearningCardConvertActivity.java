/*
 * Redeems a learning card from a code and a password that the user types in. Tapping convert trims
 * both fields and sends them to the presenter. The presenter then drives the screen through three
 * callbacks: a prompt to set a delivery address, a confirm dialog that shows the chosen address,
 * or a success dialog. An address is picked on a routed screen opened for a result, and the picked
 * address goes back to the presenter through handleSelectAddress. Confirming success returns
 * RESULT_OK to the caller and closes the activity.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.LearningCardConvertContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.LearningCardConvertPresenter;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

public class LearningCardConvertActivity extends BjyMvpActivity<LearningCardConvertContract.ILearningCardConvertPresenter>
        implements LearningCardConvertContract.ILearningCardConvertView {

    public static final int REQUEST_CONVERT_LEARNING_CARD = 0x1;
    /**
     * Request code for the address picker; onActivityResult reacts only to results that carry this
     * code.
     */
    private static final int REQ_SELECT_ADDRESS = 0X0017;
    private TopBarView mTopBarView;
    private EditText mCodeNumberEdit;
    private EditText mPasswordEdit;
    private TextView mConvertTxt;
    /**
     * Built once on first use and reused on every later call.
     */
    private CommonMDDialog selectAddressDialog;
    private CommonMDDialog mAddressDialog;
    /**
     * These four views come from the address dialog's custom layout. They stay null until
     * showAddressDialog first builds that dialog.
     */
    private TextView mDetailAddressTv;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mChangeAddresstv;
    private CommonMDDialog commonDialog;

    @Override
    protected LearningCardConvertContract.ILearningCardConvertPresenter onCreatePresenter() {
        return new LearningCardConvertPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_learning_card_convert);
        mCodeNumberEdit = (EditText) getViewById(R.id.code_number_edit);
        mPasswordEdit = (EditText) getViewById(R.id.pwd_edit);
        mConvertTxt = (TextView) getViewById(R.id.convert_txt);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
    }

    @Override
    protected void registerListener() {
        // Every top bar action, whatever its action code, is treated as back.
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
        mConvertTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertLearingCard();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void convertSuccess() {
        // The confirm dialog is closed first, so it does not stay open under the success dialog.
        if (mAddressDialog != null && mAddressDialog.isShowing())
            mAddressDialog.dismiss();
        if (commonDialog == null) {
            // Built only on the first success; later calls show the same dialog again.
            commonDialog = BJYDialogFactory.buildMDDialog(this)
                    .setTitleTxt(R.string.common_tip)
                    .setContentTxt(R.string.user_convert_success)
                    .setPositiveTxt(R.string.common_confirm)
                    .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            // The result is set before finish so the caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            commonDialog.dismiss();
                            finish();
                        }
                    });
            // Touching outside cannot close the dialog, so the only way out is the confirm button,
            // which sets the result.
            commonDialog.setCanceledOnTouchOutside(false);
        }
        commonDialog.show();
    }

    @Override
    public void showSetAddressDialog() {
        if (selectAddressDialog == null) {
            selectAddressDialog = BJYDialogFactory.buildMDDialog(this)
                    .setTitleTxt(R.string.common_tip)
                    .setContentTxt(R.string.user_learning_card_address_tip)
                    .setPositiveTxt(R.string.user_set_address)
                    .setNegativeTxt(R.string.user_give_up_convert)
                    .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            // The prompt is closed before the picker opens; its negative button
                            // has no listener here.
                            selectAddressDialog.dismiss();
                            selectAddress();
                        }
                    });
        }
        selectAddressDialog.show();
    }

    private void selectAddress() {
        // Opens the address route for a result with the "select_address" extra as given. The
        // picked address comes back through onActivityResult with REQ_SELECT_ADDRESS.
        ARouter.getInstance().build("/public/address")
                .withString("select_address", "anyString")
                .navigation(this, REQ_SELECT_ADDRESS);
    }

    @Override
    public void showAddressDialog(AddressBean address) {
        if (mAddressDialog == null) {
            // The first call builds the dialog and binds its rows. Later calls only refresh the
            // text and show it if it is hidden.
            mAddressDialog = BJYDialogFactory.buildMDDialog(this)
                    .setTitleTxt(R.string.common_tip)
                    .setCustomView(R.layout.user_layout_learning_card_address)
                    .setPositiveTxt(R.string.common_confirm)
                    .setNegativeTxt(R.string.user_give_up_convert)
                    .setOnClickListener(new CommonMDDialog.OnClickListener() {
                        @Override
                        public void negativeClick() {
                            // Giving up tells the presenter to cancel the conversion before the
                            // dialog closes.
                            mPresenter.cancelConvert();
                            mAddressDialog.dismiss();
                        }

                        @Override
                        public void positiveClick() {
                            // Confirm reads the input fields again and resubmits. The dialog stays
                            // open until convertSuccess dismisses it.
                            convertLearingCard();
                        }
                    });
            mNameTv = (TextView) mAddressDialog.findViewById(R.id.tv_name);
            mPhoneTv = (TextView) mAddressDialog.findViewById(R.id.tv_phone);
            mDetailAddressTv = (TextView) mAddressDialog.findViewById(R.id.tv_detail_address);
            mChangeAddresstv = (TextView) mAddressDialog.findViewById(R.id.tv_change_address);
            // Change address opens the same picker, so a new pick arrives through onActivityResult
            // while this dialog may still be showing.
            mChangeAddresstv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAddress();
                }
            });
        }
        mDetailAddressTv.setText(address.getFullAddress());
        mNameTv.setText(address.getUser_name());
        // The phone number is passed through getEncryptPhoneNum before it is shown, not shown raw.
        mPhoneTv.setText(StringUtils.getEncryptPhoneNum(address.getMobile()));
        // If the dialog is already open, for example after changing the address, only its text is
        // refreshed.
        if (!mAddressDialog.isShowing()) {
            mAddressDialog.show();
        }
    }

    private void convertLearingCard() {
        String codeNumber = mCodeNumberEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();
        // After trimming, a field of only spaces counts as empty. If either field is empty a toast
        // is shown and no request is sent.
        if (StringUtils.isEmpty(codeNumber) || StringUtils.isEmpty(password)) {
            showToastMsg(getString(R.string.user_learning_card_redemption_toast));
            return;
        }
        mPresenter.convertLearningCard(codeNumber, password);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code changes nothing.
        if (requestCode == REQ_SELECT_ADDRESS && resultCode == RESULT_OK) {

            AddressBean address = data.getParcelableExtra("address");
            // If the result has no "address" extra, nothing is passed to the presenter.
            if (address != null) {
                mPresenter.handleSelectAddress(address);
            }
        }
    }
}
