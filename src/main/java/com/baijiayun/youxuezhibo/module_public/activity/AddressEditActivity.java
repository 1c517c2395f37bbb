/*
 * A form for creating or editing one address, which returns the saved address to the screen that
 * started it. The save action in the top bar checks that four fields are filled, then passes name,
 * phone and detail to the presenter. The region comes from a pick dialog that the presenter opens
 * through showAddressPick. The picked names and ids go back to the presenter, which returns the
 * display text through showFullAddress. A contacts button asks for READ_CONTACTS, opens the
 * phone-number picker and fills name and phone from the chosen row. When saving finishes,
 * finishSave returns the bean plus the incoming position, if one was given.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.AddressEditContact;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.AddressEditPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.AddressPickDialog;

public class AddressEditActivity extends BjyMvpActivity<AddressEditContact.IAddressEditPresenter> implements AddressEditContact.IAddressEditView {
    /**
     * Keys shared with AddressActivity. EXTRA_ADDRESS carries the bean both into this screen and
     * back out in the result.
     */
    public static final String EXTRA_ADDRESS = "extra_address";
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * Request code for the contact picker, checked in onActivityResult.
     */
    private final static int REQ_CONTRACT = 2;

    private TopBarView mTopBarView;
    private EditText nameEt;
    private EditText phoneEt;
    private EditText detailAddressEt;
    private TextView addressTv;
    private LinearLayout contactLayout;

    @Override
    protected AddressEditContact.IAddressEditPresenter onCreatePresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_address_edit);
        StatusBarUtil.setStatusBarColor(this);
        mTopBarView = findViewById(R.id.topbarview);
        contactLayout = findViewById(R.id.ll_contact);
        nameEt = findViewById(R.id.et_name);
        phoneEt = findViewById(R.id.et_phone);
        detailAddressEt = findViewById(R.id.et_detail_address);
        addressTv = findViewById(R.id.tv_address);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                switch (action) {
                    // back button
                    case 2:
                        onBackPressed();
                        break;
                    // right text button: save the address
                    case 3:
                        String name = nameEt.getText().toString().trim();
                        String phone = phoneEt.getText().toString().trim();
                        String detailAdd = detailAddressEt.getText().toString().trim();
                        String fullAdd = addressTv.getText().toString().trim();
                        if (StringUtils.isEmpty(name)
                                || StringUtils.isEmpty(phone)
                                || StringUtils.isEmpty(detailAdd)
                                || StringUtils.isEmpty(fullAdd)) {
                            // If any of the four values is blank, the method stops here and the
                            // presenter is not called.
                            showToastMsg(getString(R.string.public_address_empty_tip));
                            return;
                        }
                        // The region is not passed here because handleAddressPicked already gave
                        // it to the presenter; fullAdd is checked only so that a region has been
                        // chosen.
                        mPresenter.handleSaveAddress(name, phone, detailAdd);
                        break;
                }
            }
        });


        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(AddressEditActivity.this);
                // The picker opens only when permission is granted; a denial does nothing.
                rxPermissions.request("android.permission.READ_CONTACTS").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.PICK");
                            intent.addCategory("android.intent.category.DEFAULT");
                            // The phone_v2 directory type makes the picker list phone-number rows,
                            // so the returned Uri points at one phone data row.
                            intent.setType("vnd.android.cursor.dir/phone_v2");
                            startActivityForResult(intent, REQ_CONTRACT);
                        }
                    }
                });
            }
        });

        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter supplies the starting province, city and county and calls
                // showAddressPick with them.
                mPresenter.handleAddressPick();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // No address extra is sent when adding, so null is handed to the presenter in that case.
        AddressBean bean = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        mPresenter.handleExtra(bean);
    }

    @Override
    public void showAddress(AddressBean mAddress) {
        nameEt.setText(mAddress.getUser_name());
        phoneEt.setText(mAddress.getMobile());
        addressTv.setText(mAddress.getFullAddress());
        detailAddressEt.setText(mAddress.getConsignee());
    }

    @Override
    public void showAddressPick(String province, String city, String county) {
        BJYDialogFactory.buildAddressPickDialog(this)
                .init(province, city, county)
                .setOnAddressPickListener(new AddressPickDialog.OnAddressPickListener() {
                    @Override
                    public void onAddressPick(String provinceName, String provinceId, String cityName, String cityId
                            , String countyName, String countyId) {
                        // Both the names and the ids are forwarded. The presenter answers through
                        // showFullAddress.
                        mPresenter.handleAddressPicked(provinceName, provinceId, cityName, cityId, countyName, countyId);
                    }
                })
                .show();
    }

    @Override
    public void showFullAddress(String fullAddress) {
        addressTv.setText(fullAddress);
    }

    @Override
    public void finishSave(AddressBean address) {
        Intent data = new Intent();
        data.putExtra(AddressEditActivity.EXTRA_ADDRESS, address);
        // Only the edit flow sends a position. Without one, no position is added to the result,
        // and AddressActivity treats it as an add and reloads its list.
        int position = getIntent().getIntExtra(AddressEditActivity.EXTRA_POSITION, -1);
        if (position != -1) {
            data.putExtra(EXTRA_POSITION, position);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns null data, which skips this block.
        if (requestCode == REQ_CONTRACT && data != null) {
            //处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            String phoneNum = null;
            String contactName = null;
            ContentResolver contentResolver = getContentResolver();
            Cursor contactsCur = null;
            if (uri != null) {
                //获得联系人名字和电话号码
                contactsCur = contentResolver.query(uri, new String[]{"display_name", "data1"}, null, null, null);
            }
            // If the cursor has several rows, each one overwrites the last, so the values from the
            // final row are kept.
            while (contactsCur != null && contactsCur.moveToNext()) {
                //取得联系人名字
                int nameStIndex = contactsCur.getColumnIndex("display_name");
                contactName = contactsCur.getString(nameStIndex);
                //取得电话号码
                int numStindex = contactsCur.getColumnIndex("data1");
                phoneNum = contactsCur.getString(numStindex);//将指定列的数据取出
            }
            if (contactsCur != null) {
                contactsCur.close();
            }
            if (phoneNum != null) {
                // Removes dashes and spaces, for example "138-1234 5678" becomes "138 1234 5678"
                // and then "13812345678".
                phoneNum = phoneNum.replaceAll("-", " ");
                phoneNum = phoneNum.replaceAll(" ", "");
            }
            // Both fields are overwritten even when nothing was found; setText with null shows an
            // empty field.
            nameEt.setText(contactName);
            phoneEt.setText(phoneNum);
        }
    }


}
