/*
 * Runs one screen that files a service request of one of three kinds: repair (type 1), water
 * delivery (type 2) or cleaning (type 25), taken from the "type" intent extra. onCreate wires most
 * views to one shared click listener, asks the server for the user's default address and the
 * property contact info, and shows the category grid, photo area or water-count row that the type
 * needs. Building, floor and room come back from a picker screen through onActivityResult. Camera
 * or gallery photos are compressed and kept in pictureList, at most four. Repair and cleaning
 * upload those photos before posting the form, while water posts it at once; the fields survive
 * recreation through the saved-state bundle.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.event.Notifier;
import com.talnoro.wuye.cleanup.FileUploader;
import com.talnoro.wuye.config.CapturePaths;
import com.talnoro.wuye.config.ServerConfig;
import com.talnoro.wuye.config.ResourceIds;
import com.talnoro.wuye.model.CategoryItem;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.model.parser.SysInfoParser;
import com.talnoro.wuye.model.parser.UserAddressParser;
import com.talnoro.wuye.model.parser.WaterAddParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.MaintenanceAdapter;
import com.talnoro.wuye.ui.media.ImageIntentHelper;
import com.talnoro.wuye.ui.widget.MyGridView;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.DateUtils;
import com.talnoro.wuye.util.ImageUtils;
import com.talnoro.wuye.util.KeyboardUtils;
import com.talnoro.wuye.util.Logger;
import com.talnoro.wuye.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairCleanWaterActivity extends BaseActivity {

    private TextView tvTitle;
    /** 上次选择的楼栋、楼层id */
    private int lastBuildingId = -1;
    /**
     * Together with lastBuildingId, this holds the last accepted pick so onActivityResult can tell
     * whether a new one differs. A new building clears floor and room, and a new floor clears
     * room. Neither is written to the saved-state bundle, so both are back at -1 after recreation.
     */
    private int lastFloorId = -1;
    
    /** 报修种类1，送水2，清洁25 */
    int type;
    /** 报修id */
    int repairId = -1;
    /** 楼栋id */
    int buildingId = -1;
    /** 楼层id */
    int floorId = -1;
    /** 门牌号id */
    int roomId = -1;
    /** 当前选中的报修类型position */
    int selPosition;
    boolean picSourceShown = false;
    
    /** 照片列表 */
    ArrayList pictureList = new ArrayList(4);
    /** 送水桶数 */
    int waterCount = 1;
    /** 保存拍照图片的路径 */
    String capturePath;
    
    /**
     * One listener instance serves every clickable view here. The floor and door-number labels get
     * it only after a valid building or floor has been chosen, so those pickers cannot open before
     * their parent is known.
     */
    View.OnClickListener clickListener = new RepairCleanWaterClickListener(this);
    
    /**
     * Bound to pictureList in onCreate, and built again in onRestoreInstanceState because the
     * restored list is a different object from the one the first adapter holds.
     */
    private ImageGridAdapter pictureAdapter;
    
    /**---------UI控件开始---------*/
    private ImageView ivBack;
    private TextView tvAddress;
    /**
     * The fields without private are package-private, so other classes in this package can reach
     * them along with the static helpers below.
     */
    EditText etName; // et_name
    EditText etPhone;//et_phone
    TextView tvChooseCompany;
    TextView tvChooseFloor;
    TextView tvChooseDoorNum;
    EditText etDetails;// et_details
    TextView tvTxtNum;// tv_txt_num
    private ImageView ivPhoto;// iv_photo
    LinearLayout picSourceLayout;//ll_pic_from
    private TextView tvPicPhoto;// tv_pic_photo
    private TextView tvPicLocal;// tv_pic_local
    private TextView tvSubmit;// tv_submit
    private ImageView ivIncrease;//iv_increase
    private ImageView ivReduce;// iv_reduce
    /**
     * Starts out showing waterCount, which is 1.
     */
    EditText waterNumInput;// et_water_num
    private LinearLayout llRepairCategory;// ll_repair_category
    private LinearLayout llPhoto;// ll_photo
    private LinearLayout llWaterNum;// ll_water_num
    private MyGridView categoryGridView;// 报修类型选择
    private GridView pictureGridView;// 上传的图片
    TextView tvContactPhone; //联系电话
    /**---------UI控件结束---------*/

    static void showTip(RepairCleanWaterActivity activity, String msg) {
        // Each static helper takes the activity as its first argument, so classes outside it can
        // reach private members such as showLongToast and submitRequest.
        activity.showLongToast(msg);
    }

    /**
     * 打开选择办公楼、楼层、门牌号的对话框
     */
    static void showSelectDialog(RepairCleanWaterActivity activity, String title, int requestCode, int iType,
            int iParentId, int type) {
        // The requestCode picks the branch of onActivityResult that handles the answer: 1 for a
        // building, 8 for a floor, 64 for a door number. Title, iType, type and iParentId are
        // passed to the dialog screen as extras.
        Intent intent = new Intent(activity, CompanyFloorDoorDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("iType", iType);
        bundle.putInt("type", type);
        bundle.putInt("iParentId", iParentId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 提交报修：先上传图片再提交数据
     */
    static void submitRepair(RepairCleanWaterActivity activity, String name, String phone, String details) {
        // The checks run in order and stop at the first failure, which shows a toast and sends
        // nothing. A repair needs a category, a building and a floor, all of which start at -1.
        if (activity.repairId < 0) {
            activity.showLongToast("请选择报修类型");
        } else if (activity.buildingId < 0) {
            activity.showLongToast("请选择办公楼");
        } else if (activity.floorId < 0) {
            activity.showLongToast("请选择楼层");
        } else {
            // The door number is optional. A roomId of -1 is sent as null, while a chosen room
            // such as 12 is sent as 12.
            Map params = new HashMap();
            params.put("iReqUser", UserSessionManager.getInstance().getUserId());
            params.put("sReqUserName", name);
            params.put("sReqMobile", phone);
            params.put("iTypeSub", activity.repairId);
            params.put("sReqDes", details);
            params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
            params.put("iBuilding", activity.buildingId);
            params.put("iFloor", activity.floorId);
            params.put("iRoom", activity.roomId < 0 ? null : Integer.valueOf(activity.roomId));
            // The progress indicator is shown before any upload begins. RepairAddUploadCallback
            // receives the finished parameter map and posts it after the photos are uploaded.
            activity.showProgress();
            activity.uploadPictures(activity.pictureList, new RepairAddUploadCallback(activity, params));
        }
    }

    /**
     * 提交送水
     */
    static void submitWaterRepair(RepairCleanWaterActivity activity, String name, String phone, String details,
            int count) {
        // The count comes from the caller, not from waterCount. A count of 0 or less is rejected
        // before the address checks, so 0 buckets gives the "at least 1" toast even with no
        // building chosen.
        if (count <= 0) {
            activity.showLongToast("送水数量不能小于1桶");
        } else if (activity.buildingId < 0) {
            activity.showLongToast("请选择办公楼");
        } else if (activity.floorId < 0) {
            activity.showLongToast("请选择楼层");
        } else {
            Map params = new HashMap();
            params.put("iReqUser", UserSessionManager.getInstance().getUserId());
            params.put("sReqUserName", name);
            params.put("sReqMobile", phone);
            params.put("sReqDes", details);
            params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
            params.put("iBuilding", activity.buildingId);
            params.put("iFloor", activity.floorId);
            params.put("iRoom", activity.roomId < 0 ? null : Integer.valueOf(activity.roomId));
            // Water requests carry no photos and no category, so they skip the upload and go
            // straight to submitRequest with result type 2.
            params.put("iCount", count);
            activity.showProgress();
            activity.submitRequest("p_api_waterAdd", params, WaterAddParser.getInstance(), 2);
        }
    }

    /**
     * Gives other classes a way into the private submitRequest. The type value is forwarded to
     * OrderSubmitCallback unchanged.
     */
    static void postRequest(RepairCleanWaterActivity activity, String url, Map params, ParserConfig parser,
            int type) {
        activity.submitRequest(url, params, parser, type);
    }

    /**
     * 提交清洁：先上传图片再提交数据
     */
    static void submitCleanAdd(RepairCleanWaterActivity activity, String name, String phone, String details) {
        // Cleaning has no category, so only the building and floor are checked before the photos
        // are uploaded.
        if (activity.buildingId < 0) {
            activity.showLongToast("请选择办公楼");
        } else if (activity.floorId < 0) {
            activity.showLongToast("请选择楼层");
        } else {
            Map params = new HashMap();
            params.put("iReqUser", UserSessionManager.getInstance().getUserId());
            params.put("sReqUserName", name);
            params.put("sReqMobile", phone);
            params.put("sReqDes", details);
            params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
            params.put("iBuilding", activity.buildingId);
            params.put("iFloor", activity.floorId);
            params.put("iRoom", activity.roomId < 0 ? null : Integer.valueOf(activity.roomId));
            activity.showProgress();
            activity.uploadPictures(activity.pictureList, new CleanAddUploadCallback(activity, params));
        }
    }

    /**
     * 生成拍照保存路径并打开相机
     */
    static void takePhoto(RepairCleanWaterActivity activity) {
        // The file path is built from the current time and stored before the camera opens. Result
        // case 101 reads the image from this field, not from the returned intent, and
        // onSaveInstanceState keeps it in case the activity is rebuilt while the camera is in
        // front.
        activity.capturePath = StorageUtils.buildFilePath(CapturePaths.captureDir,
                DateUtils.formatTimestamp(System.currentTimeMillis(), null));
        ImageIntentHelper.openCamera(activity, activity.capturePath);
    }

    /**
     * 打开相册
     */
    static void pickLocalPhoto(RepairCleanWaterActivity activity) {
        ImageIntentHelper.openGallery(activity);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------RepairCleanWaterActivity------>>");
        setContentView(R.layout.activity_repair_clean_water);
        //初始化页面以及设置UI
        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        //标题：报修、保洁、送水
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvAddress = (TextView) this.findViewById(R.id.tv_address);
        llWaterNum = (LinearLayout) this
                .findViewById(R.id.ll_water_num);
        llWaterNum.setVisibility(View.GONE);
        waterNumInput = (EditText) this.findViewById(R.id.et_water_num);
        ivIncrease = (ImageView) this.findViewById(R.id.iv_increase);
        ivReduce = (ImageView) this.findViewById(R.id.iv_reduce);
        waterNumInput.setText(waterCount + "");
        ivIncrease.setOnClickListener(clickListener);
        ivReduce.setOnClickListener(clickListener);
        
        llRepairCategory = (LinearLayout) this
                .findViewById(R.id.ll_repair_category);
        llPhoto = (LinearLayout) this.findViewById(R.id.ll_photo);
        pictureGridView = (GridView) this.findViewById(R.id.grid_view);
        // The category grid and photo area start hidden, and the switch below shows them again for
        // the types that use them.
        llRepairCategory.setVisibility(View.GONE);
        llPhoto.setVisibility(View.GONE);
        
        etName = (EditText) this.findViewById(R.id.et_name);
        etPhone = (EditText) this.findViewById(R.id.et_phone);
        // Name and phone start filled with the session's nickname and user name, and the user can
        // edit them.
        etName.setText(UserSessionManager.getInstance().getNickName());
        etPhone.setText(UserSessionManager.getInstance().getUserName());
        //需要缓存
        tvChooseCompany = (TextView) this.findViewById(R.id.tv_choose_company);
        tvChooseFloor = (TextView) this.findViewById(R.id.tv_choose_floor);
        tvChooseDoorNum = (TextView) this.findViewById(R.id.tv_choose_door_num);
        etDetails = (EditText) this.findViewById(R.id.et_details);
        tvTxtNum = (TextView) this.findViewById(R.id.tv_txt_num);
        ivPhoto = (ImageView) this.findViewById(R.id.iv_photo);
        picSourceLayout = (LinearLayout) this
                .findViewById(R.id.ll_pic_from);
        tvPicPhoto = (TextView) this
                .findViewById(R.id.tv_pic_photo);
        tvPicLocal = (TextView) this
                .findViewById(R.id.tv_pic_local);
        tvSubmit = (TextView) this.findViewById(R.id.tv_submit);
        tvContactPhone = (TextView)findViewById(R.id.contact_phone);
        //添加监听事件
        ivBack.setOnClickListener(clickListener);
        tvChooseCompany.setOnClickListener(clickListener);
        ivPhoto.setOnClickListener(clickListener);
        tvPicPhoto.setOnClickListener(clickListener);
        tvPicLocal.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
        etDetails.addTextChangedListener(new WordCountWatcher(this));
        // Only a fresh start reads the type from the intent, where a missing extra means repair,
        // and asks for the user's single default address. After recreation the saved type is used
        // instead, so the switch lays out the same screen, and onRestoreInstanceState fills the
        // rest later.
        if (savedInstanceState == null) {
            // 三种报修
            type = getIntent().getIntExtra("type", 1);
            // 请求用户默认地址
            Map params = new HashMap();
            params.put("iUserId", UserSessionManager.getInstance().getUserId());
            params.put("sType", type+"");
            params.put("rows", 1);// 只返回一条
            params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
            sendRequestAsUser("p_api_userAddress", params, UserAddressParser.getInstance(), new DefaultFloorCallback(this));
        } else {
            // 重建时恢复类型，保证下面的界面按类型初始化
            type = savedInstanceState.getInt("type");
        }
        // 根据类型设置维修、清洁、送水界面
        switch (type) {
            case 1:
                tvTitle.setText("维修");
                tvAddress.setText("报修地址");
                llRepairCategory.setVisibility(View.VISIBLE);
                llPhoto.setVisibility(View.VISIBLE);
                llWaterNum.setVisibility(View.GONE);
                List repairTypeList = this.buildCategoryList();
                // The category grid is looked up only for repair, so categoryGridView stays null
                // for the other types. onRestoreInstanceState touches it only when type is 1.
                categoryGridView = (MyGridView) this.findViewById(R.id.gridview);
                // 创建适配器并将数据绑定
                categoryGridView.setAdapter(new MaintenanceAdapter(this, repairTypeList));
                // 为每一项设置监听器
                categoryGridView.setOnItemClickListener(new ChoiceItemClickListener(this, repairTypeList));
                break;
            case 2:
                tvTitle.setText("送水");
                tvAddress.setText("送水地址");
                llRepairCategory.setVisibility(View.GONE);
                llPhoto.setVisibility(View.GONE);
                llWaterNum.setVisibility(View.VISIBLE);
                break;
            // 清洁
            case 25:
                tvTitle.setText("清洁");
                tvAddress.setText("清洁地址");
                llRepairCategory.setVisibility(View.GONE);
                llPhoto.setVisibility(View.VISIBLE);
                llWaterNum.setVisibility(View.GONE);
                break;
        }
        //请求物业信息
        HashMap params = new HashMap();
        params.put("iType", 0);
        params.put("iCompany", UserSessionManager.getInstance().getCompanyId());
        sendRequestAsUser("p_api_sysInfo", params, SysInfoParser.getInstance(),
                new RepairContactCallback(this));
        // 照片
        pictureAdapter = new ImageGridAdapter(this, this, pictureList);
        pictureGridView.setAdapter(pictureAdapter);
    }
    
    /**
     * 加载报修类型
     */
    private List buildCategoryList() {
        // The list is built from local resources, one item per normal icon. Each item pairs the
        // i-th entry of the two string arrays, so both arrays need at least as many entries as
        // there are icons. Every id must parse as an int, or parseInt throws. All items start
        // unselected, with the normal icon and the hint color. A grid position is the same index
        // into tabIconsSelected that onRestoreInstanceState uses.
        List repairTypeList = new ArrayList();
        String repairTypeName[] = getResources().getStringArray(
                R.array.category_name);
        String repairTypeNumber[] = getResources().getStringArray(
                R.array.category_ids);
        // 用本地数组生成静态数据
        for (int i = 0; i < ResourceIds.tabIconsNormal.length; i++) {
            CategoryItem category = new CategoryItem();
            // 报修种类id
            category.setId(Integer.parseInt(repairTypeNumber[i]));
            category.setName(repairTypeName[i]);
            category.setIconRes(ResourceIds.tabIconsNormal[i]);
            category.setTextColor(getResources().getColor(R.color.font_hint));
            repairTypeList.add(category);
        }
        return repairTypeList;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // 判断触屏操作
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(currentFocus, motionEvent)) {
                // 需要隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        // Other actions go to the window first and fall back to onTouchEvent when nothing in the
        // window used them.
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        return onTouchEvent(motionEvent);
    }
    
    /**
     * 处理选择办公楼、楼层、门牌号以及拍照、相册的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so backing out of a picker keeps the earlier
        // choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // These picker branches read the extras of data without a null check, so the
                    // picker screen must return an intent that has them.
                    tvChooseCompany.setText(data.getExtras().getString("name"));
                    buildingId = data.getExtras().getInt("iId");
                    // A returned id of 0 or below still updates the label and buildingId but does
                    // not enable the floor picker. For example, changing from building 5 to
                    // building 7 resets floor and room to -1 and their labels, while choosing
                    // building 5 again keeps the floor.
                    if (buildingId > 0) {
                        if (buildingId != this.lastBuildingId) {
                            this.floorId = -1;
                            this.roomId = -1;
                            tvChooseFloor.setText("请选择楼层");
                            tvChooseDoorNum.setText("请选择门牌号");
                        }
                        this.lastBuildingId = this.buildingId;
                        tvChooseFloor.setOnClickListener(clickListener);
                    }
                    break;
                case 8:
                    tvChooseFloor.setText(data.getExtras().getString("name"));
                    floorId = data.getExtras().getInt("iId");
                    // This works like the building case one level down: a different floor id
                    // clears the room and its label, and then the door-number picker is enabled.
                    if (floorId > 0) {
                        if (floorId != this.lastFloorId) {
                            tvChooseDoorNum.setText("请选择门牌号");
                            this.roomId = -1;
                        }
                        this.lastFloorId = this.floorId;
                        tvChooseDoorNum.setOnClickListener(clickListener);
                    }
                    break;
                // The room is the last level, so nothing under it needs to be reset.
                case 64:
                    tvChooseDoorNum.setText(data.getExtras().getString("name"));
                    roomId = data.getExtras().getInt("iId");
                    break;
                case 101:// 拍照返回
                    // The camera result gives no path here, so the path saved by takePhoto is
                    // used. Any exception from compression is logged and swallowed, which leaves
                    // pictureList unchanged.
                    if (!TextUtils.isEmpty(capturePath)) {
                        try {
                            // 成功拍照后,进入图片压缩保存到相应的文件夹
                            handlePicSelResult(capturePath);
                        } catch (Exception e) {
                            Logger.logInfo("----拍照结果异常----");
                        }
                    } else {
                        this.showToast("拍照获取结果失败，请重试");
                    }
                    
                    break;
                
                case 102:
                    if (data != null) {
                        Uri originalUri = data.getData();
                        if (originalUri != null) {
                            String path = null;
                            // A Uri with an authority, such as a content Uri, is resolved through
                            // the MediaStore DATA column. A Uri without one is used as a plain
                            // file path. If the cursor is empty or has no DATA column, path stays
                            // null and the failure toast is shown.
                            if (!TextUtils.isEmpty(originalUri.getAuthority())) {
                                Cursor cursor = getContentResolver()
                                        .query(originalUri,
                                                new String[] {
                                                        MediaStore.Images.Media.DATA
                                                }, null, null, null);
                                if (cursor == null) {
                                    this.showToast("获取相册结果失败，请重试");
                                    // This return skips the break, but the method has no more work
                                    // after the switch anyway.
                                    return;
                                }
                                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                if (cursor.moveToFirst() && column >= 0) {
                                    path = cursor.getString(column);
                                }
                                // The cursor is closed on every path past the null check,
                                // including when no row is found.
                                cursor.close();
                            }
                            else {
                                path = originalUri.getPath();
                            }
                            if (!TextUtils.isEmpty(path)) {
                                handlePicSelResult(path);
                            }
                            else {
                                this.showToast("获取相册结果失败，请重试");
                            }
                        }
                        else {
                            this.showToast("获取相册结果失败，请重试");
                        }
                    }
                    else {
                        this.showToast("获取相册结果失败，请重试");
                    }
                    break;
            }
        }
    }

    /**
     * 压缩选中的图片并加入图片列表
     */
    private void handlePicSelResult(String path) {
        Logger.logInfoWithTag(
                RepairCleanWaterActivity.class.getSimpleName(),
                "handlePicSelResult-->path:" + path);
        // The source file must exist. The compressed copy is named from the hash of the source
        // path, so picking the same source twice writes the same output file name.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            String fileName = StorageUtils.getStorageRoot()
                    + CapturePaths.captureDirAlt
                    + File.separator
                    + path.hashCode() + ".jpeg";
            Logger.logInfoWithTag(
                    RepairCleanWaterActivity.class.getSimpleName(),
                    "handlePicSelResult-->fileName:"
                            + fileName);
            // compressImage returns the output path. The result is accepted only when that path is
            // non-empty and the file exists, and otherwise the compression-failure toast is shown.
            String cp = ImageUtils.compressImage(path, fileName);
            Logger.logInfoWithTag(
                    RepairCleanWaterActivity.class.getSimpleName(),
                    "handlePicSelResult-->cp:" + cp);
            if (!TextUtils.isEmpty(cp) && new File(cp).exists()) {
                if (!TextUtils.isEmpty(cp)) {
                    Logger.logInfoWithTag(
                            RepairCleanWaterActivity.class
                                    .getSimpleName(),
                            "handlePicSelResult-->mPictureList前:"
                                    + this.pictureList);
                    // The cap is checked after compression. With four photos already in the list,
                    // a fifth is compressed but not added, and the limit toast is shown.
                    if (this.pictureList.size() >= 4) {
                        this.showToast("最多只能选择["
                                + 4
                                + "]张图片");
                    }
                    else {
                        this.pictureList.add(cp);
                        Logger.logInfoWithTag(
                                RepairCleanWaterActivity.class
                                        .getSimpleName(),
                                "handlePicSelResult-->mPictureList后:"
                                        + this.pictureList);
                        // This refreshes the photo grid so the added image appears.
                        this.pictureAdapter.notifyDataSetChanged();
                    }
                }
            }
            else {
                this.showToast("图片压缩处理失败,请重试");
                Logger.logInfoWithTag(
                        RepairCleanWaterActivity.class.getSimpleName(),
                        "handlePicSelResult-->失败:");
            }
        }
        else {
            this.showToast("图片不存在");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logInfoWithTag(RepairCleanWaterActivity.class.getSimpleName(),"handlePicSelResult-->onRestart mPictureList:" + pictureList);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the ids, the texts of the inputs and labels, the photo paths and the capture path,
        // so that onRestoreInstanceState can rebuild the form.
        outState.putString("capture_path", capturePath);
        // putStringArrayList needs a list of strings, and the only things ever added to
        // pictureList are the compressed path strings.
        outState.putStringArrayList("mPictureList", pictureList);
        outState.putInt("iBuildingId", this.buildingId);
        outState.putInt("iFloorId", this.floorId);
        outState.putInt("iRoomId", this.roomId);
        outState.putString("name", etName.getText()
                .toString());
        outState.putString("phone", etPhone.getText()
                .toString());
        outState.putString("details", etDetails.getText()
                .toString());
        outState.putString("sBuilding", tvChooseCompany.getText()
                .toString());
        outState.putString("sFloor", tvChooseFloor.getText()
                .toString());
        outState.putString("sDoorNum", tvChooseDoorNum.getText()
                .toString());
        outState.putString("sContactPhone", tvContactPhone.getText().toString());
        // The category id and grid position matter only for repair, and they are not written for
        // the other types.
        if (type == 1) {
            outState.putInt("repairId", repairId);// 报修id
            outState.putInt("selPosition", selPosition);// 当前选中的position
            
        }
        outState.putInt("type", type);// 1:维修;2:送水;25:清洁;
    }
    
    /**
     * 恢复保存的状态
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onCreate, so the views, the category grid and the saved type
        // from onCreate are already in place.
        capturePath = savedInstanceState.getString("capture_path");
        // This replaces the list object, which is why a new adapter is bound to it at the end.
        pictureList = savedInstanceState.getStringArrayList("mPictureList");
        buildingId = savedInstanceState.getInt("iBuildingId");
        floorId = savedInstanceState.getInt("iFloorId");
        roomId = savedInstanceState.getInt("iRoomId");
        type = savedInstanceState.getInt("type");
        // This marks the saved category in the adapter's items. For example, with selPosition 2,
        // item 2 gets its selected icon and blue text, and every other item gets its normal icon
        // and hint color. The freshly built list is used only for its size.
        if (type == 1) {
            this.repairId = savedInstanceState.getInt("repairId");
            this.selPosition = savedInstanceState.getInt("selPosition");
            // 恢复报修类型中的选中状态
            int selId = selPosition;
            // 通过适配器中的数据项更新选中状态
            List repairTypeList = this.buildCategoryList();
            for (int i = 0; i < repairTypeList.size(); i++) {
                if (i == selId) {
                    // 设置选中的报修类型图标
                    ((CategoryItem) categoryGridView.getAdapter().getItem(selId))
                            .setIconRes(ResourceIds.tabIconsSelected[selId]);
                    ((CategoryItem) categoryGridView.getAdapter().getItem(selId)).setTextColor(getResources().getColor(R.color.font_blue));
                }
                else {
                    ((CategoryItem) categoryGridView.getAdapter().getItem(i)).setIconRes(ResourceIds.tabIconsNormal[i]);
                    ((CategoryItem) categoryGridView.getAdapter().getItem(i)).setTextColor(getResources().getColor(R.color.font_hint));
                }
            }
        }
        etName.setText(savedInstanceState
                .getString("name"));
        etPhone.setText(savedInstanceState
                .getString("phone"));
        etDetails.setText(savedInstanceState
                .getString("details"));
        tvChooseCompany.setText(savedInstanceState
                .getString("sBuilding"));
        tvChooseFloor.setText(savedInstanceState
                .getString("sFloor"));
        tvChooseDoorNum.setText(savedInstanceState
                .getString("sDoorNum"));
        tvContactPhone.setText(savedInstanceState.getString("sContactPhone"));
        // A rebuilt screen enables the floor and room pickers again for the chosen building and floor.
        if (buildingId > 0) {
            tvChooseFloor.setOnClickListener(clickListener);
        }
        if (floorId > 0) {
            tvChooseDoorNum.setOnClickListener(clickListener);
        }
        // The old adapter still holds the list from onCreate, so the grid is given a new adapter
        // on the restored list.
        pictureAdapter = new ImageGridAdapter(this, this, pictureList);
        pictureGridView.setAdapter(pictureAdapter);
    }
    
    /**
     * 提交数据并按类型处理返回结果
     */
    private void submitRequest(String url, Map params, ParserConfig parser, int type) {
        // 访问网络并解析数据
        sendRequestAsUser(url, params, parser, new OrderSubmitCallback(this,
                type));
    }
    
    /**
     * 上传图片，完成后再调接口提交数据
     * 
     * @param imageUrls 上传的图片的路径
     * @param notifier 上传完成后的回调
     */
    final void uploadPictures(final List imageUrls, Notifier notifier) {
        // With no photos, whether the list is null or empty, the notifier is told true at once so
        // the form is still posted. A null notifier is simply skipped. Otherwise FileUploader
        // sends every path to the configured upload URL, and RepairCleanWaterUploadCallback
        // receives the result together with the notifier.
        Logger.logInfo("---->>图片上传paths："+imageUrls);
        // 上传图片
        if (imageUrls == null || imageUrls.isEmpty()) {
            if (notifier != null) {
                notifier.dispatch(true);
            }
        } else {
            FileUploader.getInstance().upload(
                    ServerConfig.uploadUrl(),
                    imageUrls, new RepairCleanWaterUploadCallback(this,
                            notifier));
        }
    }

    /**
     * This is private, and outside code reaches it through showTip or the static submit helpers.
     */
    private void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

}
