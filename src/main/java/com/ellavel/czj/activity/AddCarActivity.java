/*
 * Registers a car under a plate number, with an optional photo. The brand, series and model beans
 * arrive as intent extras and are shown by initData. A popup with two cyclic wheels picks the
 * plate's prefix and suffix. The typed five-character number is checked by validatePlate.
 * Submitting either uploads without a picture (submit("")) or first gets a photo. Photos come from
 * the camera or a picker through onActivityResult and are cropped with request code 2. The cropped
 * bitmap comes back via the ImageCallback getImage, then savePhoto writes it as a JPEG and calls
 * submit with its path. UploadCarTask sends the data off the UI thread and reports through
 * handler.
 */
package com.ellavel.czj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellavel.czj.R;
import com.ellavel.czj.callback.ImageCallback;
import com.ellavel.czj.entity.CarBrandBean;
import com.ellavel.czj.entity.CarModelBean;
import com.ellavel.czj.entity.CarSerisBean;
import com.ellavel.czj.entity.UploadCarinfoBean;
import com.ellavel.czj.utils.ImageDisplayer;
import com.ellavel.czj.utils.ImageUtils;
import com.ellavel.czj.utils.CommonUtils;
import com.ellavel.czj.utils.UriPathResolver;
import com.ellavel.czj.utils.Utils;
import com.ellavel.czj.view.wheelview.ArrayWheelAdapter;
import com.ellavel.czj.view.wheelview.WheelView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class AddCarActivity extends BaseFragmentActivity implements
        ImageCallback {
    private LinearLayout brandLayout;
    private CarBrandBean brandBean = null;
    private ImageView carImage = null;
    private TextView seriesText = null;
    private CarSerisBean seriesBean = null;
    private CarModelBean modelBean = null;
    PopupWindow popupWindow = null;
    /**
     * Wheel entries loaded from resources in onCreate, before any popup can use them.
     */
    String[] prefixItems = null;
    String[] suffixItems = null;
    /**
     * Show the chosen prefix and suffix. submit sends their concatenation as one field of the
     * upload bean.
     */
    TextView prefixText;
    TextView suffixText;
    private String plateNumber = "";
    private EditText plateEdit = null;
    private Button submitButton = null;
    private Button cameraButton = null;
    /**
     * Raw "type" string from the launching intent; it can be null when the extra is missing.
     */
    public String type = "";

    @SuppressLint("HandlerLeak")
    Handler handler = new AddCarHandler(this);

    /**
     * 验证车牌号
     * */
    private String validatePlate() {
        // Upper-cases the input before checking, so "ab123" becomes "AB123" and passes. Exactly
        // five characters are required, so "AB12" or "AB1234" fails.
        plateNumber = plateEdit.getText().toString().trim().toUpperCase();
        if ("".equals(plateNumber)) {
            return "请输入车牌号";
        } else if (plateNumber.length() != 5) {
            return "您输入的车牌号有误";
        } else {
            return "";
        }
    }

    /**
     * Gives a wheel its items, starts it at the first entry and uses an overshoot interpolator for
     * scrolling.
     */
    private void setupWheel(WheelView wheel, String[] items) {
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(items);
        wheel.setAdapter(adapter);
        wheel.setCurrentItem(0);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * 提交所填写的信息
     * */
    private void submit(String path) {
        // submit validates again even when reached from savePhoto, so a plate changed after
        // showCamera's check is still caught.
        String result = validatePlate();
        if (!"".equals(result)) {
            showToast(result);
        } else {
            showProgressDialog("正在进行处理...");
            // Ids are turned into strings with "" +. The brand, series and model beans must be
            // non-null here, just as in initData.
            UploadCarinfoBean bean = new UploadCarinfoBean("" + brandBean.brandId, brandBean.name, ""
                    + seriesBean.seriesId, seriesBean.name, "" + modelBean.modelId, modelBean.name,
                    brandBean.icon, plateNumber, this.prefixText.getText().toString() + this.suffixText.getText().toString());
            // path is "" for the plain submit button and the saved JPEG path after the photo flow.
            new Thread(new UploadCarTask(this, bean, path)).start();
        }
    }

    @Override
    public void getImage(Bitmap bm) {
        // Each bitmap delivered here is written to disk and immediately submitted.
        savePhoto(bm);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加车牌号");
        setLeftView(R.drawable.back, false);
        this.carImage = (ImageView) findViewById(R.id.car_img);
        // helper must already exist; onCreate creates the ImageDisplayer before calling initData.
        helper.display(context, this.carImage, brandBean.icon);
        seriesText = (TextView) findViewById(R.id.name);
        seriesText.setText(seriesBean.name + " " + modelBean.name);
        brandLayout = (LinearLayout) findViewById(R.id.layout_brand);
        brandLayout.setOnClickListener(this);
        prefixText = (TextView) findViewById(R.id.plate_prefix_text);
        suffixText = (TextView) findViewById(R.id.plate_suffix_text);
        plateEdit = (EditText) findViewById(R.id.plate_number);
        // PlateTransformation changes only how the typed text is displayed; validatePlate still
        // reads the raw text.
        plateEdit.setTransformationMethod(new PlateTransformation(this));
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        cameraButton = (Button) findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(this);
    }

    /**
     * Builds a new full-screen, focusable popup each time the brand area is tapped. The field
     * keeps only the latest one.
     */
    public void initpopupWindow(View parent) {
        View contentView = LayoutInflater.from(this.context).inflate(
                R.layout.selectprefix, null);
        // true makes the popup focusable.
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout layout = (LinearLayout) contentView
                .findViewById(R.id.sealfl);
        // The sheet slides up 300 px over 500 ms while fading in over 750 ms, so the fade ends
        // after the slide.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(layout,
                "translationY", new float[]{300.0F, 0.0F}).setDuration(500L);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(layout,
                "alpha", new float[]{0.0F, 1.0F}).setDuration(750L);
        animatorSet.playTogether(new Animator[]{slideAnimator,
                fadeAnimator});
        animatorSet.start();

        WheelView prefixWheel = (WheelView) contentView
                .findViewById(R.id.id_prefix);
        // Looked up in the popup's own view tree, so sharing its id with the activity's suffix
        // TextView does not clash.
        WheelView suffixWheel = (WheelView) contentView
                .findViewById(R.id.plate_suffix_text);

        TextView okBtn = (TextView) contentView.findViewById(R.id.wheel_btn_ok);
        // WheelConfirmListener takes both wheels, so the selections are read when OK is pressed.
        okBtn.setOnClickListener(new WheelConfirmListener(this, prefixWheel, suffixWheel));
        setupWheel(prefixWheel, prefixItems);
        setupWheel(suffixWheel, suffixItems);
        prefixWheel.setCyclic(true, 0, true);
        suffixWheel.setCyclic(true, 0, true);
        this.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, picker or crop is ignored whatever the request code.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    // Code 1 expects the camera shot in ImageUtils.getUploadFile(), and crops it
                    // only if that file exists and storage is present.
                    if (Utils.hasSdcard()) {
                        File picture = ImageUtils.getUploadFile();
                        if (picture.exists()) {
                            startPhotoZoom(Uri.fromFile(picture));
                        }
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }

                    break;
                // Code 2 is the crop result from startPhotoZoom. ImageUtils gets this activity as
                // the ImageCallback, which leads to getImage.
                case 2:
                    if (data != null) {
                        ImageUtils.getImageToView(data, this);
                    }
                    break;
                case 3:
                    if (data != null) {
                        Uri uri = data.getData();
                        startPhotoZoom(uri);
                    }
                    break;
                case 4:
                    if (data != null) {
                        Uri originalUri = data.getData();
                        // Code 4 resolves the picked URI to a file path and crops a file URI built
                        // from it. Code 3 crops the returned URI directly.
                        String path = UriPathResolver.getInstance().getPath(this, originalUri);
                        File file = new File(path);
                        startPhotoZoom(Uri.fromFile(file));
                    }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_button:
                submit("");
                break;
            case R.id.layout_brand:
                initpopupWindow(v);
                break;
            case R.id.camera_button:
                // Hides the keyboard before the photo popup appears over the form.
                CommonUtils.setSoftInputShown(plateEdit, false);
                showCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        helper = new ImageDisplayer(context,
                R.drawable.loading_icon, R.drawable.loading_icon);
        // All three beans must be present in the launching intent; initData reads them with no
        // null check.
        brandBean = (CarBrandBean) this.getIntent().getSerializableExtra("bean");
        seriesBean = (CarSerisBean) this.getIntent().getSerializableExtra(
                "sbean");
        modelBean = (CarModelBean) this.getIntent().getSerializableExtra(
                "mbean");
        prefixItems = getResources().getStringArray(R.array.plate_prefix);
        suffixItems = getResources().getStringArray(R.array.plate_suffix);
        this.type = getIntent().getStringExtra("type");
        initData();

    }

    /**
     * Builds the file name by joining unpadded calendar fields: year, zero-based MONTH, day,
     * 12-hour HOUR, minute and second. It writes the bitmap at JPEG quality 90 under CZJ/headImg
     * on external storage. submit(path) runs even if the write threw, because the exception is
     * only printed.
     */
    public void savePhoto(final Bitmap bitmap) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int min = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR);
        int second = cal.get(Calendar.SECOND);
        ImageUtils.getUploatFilePath();
        String path = Environment.getExternalStorageDirectory()
                + "/CZJ/headImg/" + year + month + day + hour + min + second
                + ".jpg";
        File fileScreen = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileScreen);
            if (fos != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        submit(path);
    }

    public void showCamera() {
        // The plate is checked before the photo popup, so an invalid number never starts the
        // camera or picker.
        String result = validatePlate();
        if (!"".equals(result)) {
            showToast(result);
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.camera_popwindow, null);
        // This popup is local, not the popupWindow field, and each button listener receives it so
        // it can close it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout layout = (RelativeLayout) contentView
                .findViewById(R.id.camera_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(layout,
                "translationY", new float[]{300.0F, 0.0F}).setDuration(500L);
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(layout,
                "alpha", new float[]{0.0F, 1.0F}).setDuration(750L);
        animatorSet.playTogether(new Animator[]{slideAnimator,
                fadeAnimator});
        animatorSet.start();
        Button takePhotoButton = (Button) contentView
                .findViewById(R.id.btn_takePhoto);
        Button pickButton = (Button) contentView
                .findViewById(R.id.btn_photolatest);
        Button cancelButton = (Button) contentView
                .findViewById(R.id.btn_cancle);
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this, popupWindow));
        pickButton.setOnClickListener(new PickPhotoClickListener(this, popupWindow));
        cancelButton.setOnClickListener(new ClosePopupClickListener(this, popupWindow));
        popupWindow.showAtLocation(takePhotoButton, Gravity.CENTER, 0, 0);
    }

    /**
     * Asks the system crop action for a 3:2 selection scaled to 300×200, returned as data in the
     * result. It uses request code 2 so onActivityResult routes the result to ImageUtils.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }
}
