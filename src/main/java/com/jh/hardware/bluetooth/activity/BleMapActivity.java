/*
 * Shows vehicles and their geofence outlines on an AMap map. The presenter delivers fence points
 * through carElectronicFence, which registers a polygon geofence with GeoFenceClient. The create
 * callback stores the fences under lock and posts to handler, which draws any fence not yet drawn
 * and fits the camera to them. Vehicle positions arrive through getCarFenceCoordinate as markers.
 * Tapping a marker looks up its device number in the presenter's location cache, requests the car,
 * and shows a bottom sheet that getCar fills. Positions are refetched 10 seconds after onCreate
 * and again whenever looperStart reschedules the poll. onDestroy stops polling, removes the fences
 * and unregisters the receiver.
 */
package com.jh.hardware.bluetooth.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.hardware.bluetooth.R;
import com.jh.hardware.bluetooth.impl.BleMapPresenterImpl;
import com.jh.hardware.bluetooth.model.BleMapCarResponse;
import com.jh.hardware.bluetooth.util.StringUtils;
import com.jh.hardware.bluetooth.util.WeakHandler;
import com.jh.hardware.bluetooth.view.IMapView;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.jhstyle.view.JHTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BleMapActivity extends JHFragmentActivity implements IMapView, GeoFenceListener, Handler.Callback {

    private MapView mapView;

    private AMap aMap;

    /**
     * Used both for the fence client's PendingIntent and for the receiver's filter, so fence
     * events come back to mGeoFenceReceiver.
     */
    static final String GEOFENCE_BROADCAST_ACTION = "com.jh.geofence.district";
    // 地理围栏客户端
    GeoFenceClient fenceClient = null;

    /**
     * 地理围栏广播接收者
     */
    private final BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (GEOFENCE_BROADCAST_ACTION.equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String customId = bundle.getString("customId");
                    String fenceId = bundle.getString("fenceid");
                    int status = bundle.getInt("event");
                }
            }
        }
    };

    /**
     * Markers currently on the map, kept so clearCarPoint can remove them.
     */
    List<Marker> markerList = new ArrayList<Marker>();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * drawFence2Map and the failure toast start there. Message 0 follows a successful fence
     * creation, and message 1 carries the error code in arg1.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    drawFence2Map();
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(), "添加围栏失败 " + msg.arg1, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    private BleMapPresenterImpl bleMapPresenter;
    /**
     * 记录已经添加成功的围栏
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    /**
     * Held by the drawing thread while it walks fenceList and updates fenceMap, and by
     * onGeoFenceCreateFinished while it appends to fenceList.
     */
    final Object lock = new Object();
    /**
     * Collects the vertices of every fence drawn, so each camera move frames all fences drawn so
     * far and not only the latest one.
     */
    private final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Outline from the latest carElectronicFence call. addPolygonFence reads it and drawFence
     * clears it.
     */
    private final List<LatLng> polygonPoints = new ArrayList<>();

    private BottomSheetDialog mBottomSheetDialog;

    private WeakHandler weakHandler;
    /**
     * What-code of the position poll message handled in handleMessage.
     */
    private static final int MESSAGE_LOOPER = 10;
    /**
     * Delay before each poll: 10 * 1000 ms = 10 s.
     */
    private static final long LOOPER_TIME = 10 * 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_map);
        JHTitleBar jhTitleBar = findViewById(R.id.tvMapTitle);

        jhTitleBar.setTitleText("车辆监控");
        jhTitleBar.findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须调用
        // aMap is null on first creation, so setUpMap runs once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        // initFence creates fenceClient, which carElectronicFence uses through addPolygonFence, so
        // it runs before the presenter is asked for fence data.
        initFence();

        bleMapPresenter = new BleMapPresenterImpl(this);

        bleMapPresenter.getCarElectronicFence(this);
        weakHandler = new WeakHandler(this);

        // Schedules the first poll in 10 s; the immediate fetch below covers the initial display.
        weakHandler.sendEmptyMessageDelayed(MESSAGE_LOOPER,LOOPER_TIME);
        bleMapPresenter.getCarFenceCoordinate(this);

        // Prepares the bottom sheet that getCar fills; each marker tap rebuilds it through
        // initDialog.
        initDialog();

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Uses LOCATION_TYPE_SHOW with the gps_point icon and hides the accuracy circle by giving
        // its stroke and fill an alpha of 0. The zoom buttons are hidden.
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationStyle(myLocationStyle
                .myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW));
//         自定义系统定位蓝点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false);


    }

    /**
     * Every call ends with a new dialog, and an existing one is dismissed first, so each marker
     * tap starts from a fresh layout with no images left from the previous car. A dim amount of 0
     * leaves the map behind the sheet undarkened.
     */
    private void initDialog() {
        if (mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_new, null);
            mBottomSheetDialog.setContentView(view);
        } else {
            mBottomSheetDialog.dismiss();
            mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_bottom_sheet_new, null);
            mBottomSheetDialog.setContentView(view);
        }
        mBottomSheetDialog.getWindow().setDimAmount(0);


    }

    //初始化电子围栏
    private void initFence() {
        // 注册广播，用于接收围栏提醒
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GEOFENCE_BROADCAST_ACTION);
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so only this
        // app's broadcasts reach it; older versions use the plain call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGeoFenceReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else registerReceiver(mGeoFenceReceiver, intentFilter);
        // 创建pendingIntent
        fenceClient = new GeoFenceClient(getApplicationContext());
        // Fence events are sent as broadcasts with GEOFENCE_BROADCAST_ACTION, which the receiver
        // filters for. Creation results come to onGeoFenceCreateFinished through the listener.
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        fenceClient.setGeoFenceListener(this);
        // 设置地理围栏的触发行为
        fenceClient.setActivateAction(GeoFenceClient.GEOFENCE_OUT);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending position poll so the presenter is not asked again after the activity
        // is gone.
        weakHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        if (fenceClient != null) {
            // Clears the fences added through this client.
            fenceClient.removeGeoFence();
        }

        // The catch keeps a failed unregister from crashing destroy, since unregisterReceiver
        // throws when the receiver is not registered.
        try {
            unregisterReceiver(mGeoFenceReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void carElectronicFence(List<LatLng> latLngList, String gridId) {

        // Replaces the previous outline with this one, then registers it as a fence that uses
        // gridId as its custom id.
        polygonPoints.clear();
        polygonPoints.addAll(latLngList);

        addPolygonFence(gridId);
    }

    @Override
    public void getCarFenceCoordinate(List<MarkerOptions> options) {
        // Each call adds the new markers and restarts markerList. The click listener set below
        // replaces any earlier one.
        markerList.clear();
        for (MarkerOptions option : options) {
            Marker marker = aMap.addMarker(option);
            markerList.add(marker);
        }
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                initDialog();

                MarkerOptions options = marker.getOptions();
                LatLng position = options.getPosition();

                // The cache key is the latitude text followed directly by the longitude text; for
                // example, 30.5 and 114.25 give "30.5114.25". The key must be built the same way
                // wherever the cache is filled. Without a device number the tap shows nothing, but
                // it is still consumed because the method returns true.
                String deviceNo = bleMapPresenter.getCacheLocation().get(String.format("%s%s", position.latitude, position.longitude));

                if (deviceNo != null) {
                    bleMapPresenter.getCar(deviceNo);
                    // The sheet is shown before the car data arrives; getCar fills its views
                    // afterwards.
                    mBottomSheetDialog.show();
                }


                return true;
            }
        });


    }

    @Override
    public void getCar(BleMapCarResponse.ContentDTO contentDTO) {

        // Starts from the default car picture and replaces it with the first entry of images when
        // there is one.
        ImageView ivCarImage = mBottomSheetDialog.findViewById(R.id.ivCarImage);
        JHImageLoader.with(this.getApplicationContext())
                .url(R.drawable.ble_car_map_defalut)
                .rectRoundCorner(15)
                .into(ivCarImage);

        List<String> images = contentDTO.getImages();

        if (mBottomSheetDialog != null) {
            if (images != null && images.size() > 0) {
                String firstImage = images.get(0);

                //获取第一张图片展示
                JHImageLoader.with(getApplicationContext()).url(firstImage)
                        .placeHolder(R.drawable.ble_car_map_defalut)
                        .rectRoundCorner(15)
                        .into(ivCarImage);
            }

            TextView tvCarName = mBottomSheetDialog.findViewById(R.id.tvCarName);
            tvCarName.setText(StringUtils.checkNUll(contentDTO.getName()));

            TextView tvCarNumber = mBottomSheetDialog.findViewById(R.id.tvCarNumber);
            tvCarNumber.setText("车辆编号：" + StringUtils.checkNUll(contentDTO.getCode()));

            TextView tvCarCategory = mBottomSheetDialog.findViewById(R.id.tvCarCategory);
            tvCarCategory.setText("车辆类型：" + StringUtils.checkNUll(contentDTO.getTypeName()));

            TextView tvCarStatus = mBottomSheetDialog.findViewById(R.id.tvCarStatus);

            String status = "";
            // State 0 shows "正常" (normal) in green, 1 shows "停用" (disabled) in gray, and any other
            // value shows "违规" (violation) in red.
            int state = contentDTO.getState();
            if (state == 0) {
                tvCarStatus.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ble_car_status_blue));
                tvCarStatus.setTextColor(Color.parseColor("#FF00B767"));
                status = "正常";

            } else if (state == 1) {
                tvCarStatus.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ble_car_status_gray));
                tvCarStatus.setTextColor(Color.parseColor("#FF99A0B6"));
                status = "停用";
            } else {
                tvCarStatus.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ble_car_status_red));
                tvCarStatus.setTextColor(Color.parseColor("#FFFA5555"));
                status = "违规";
            }
            tvCarStatus.setText(status);

            ImageView bleMapDialogImg1 = mBottomSheetDialog.findViewById(R.id.ble_map_dialog_img_1);
            ImageView bleMapDialogImg2 = mBottomSheetDialog.findViewById(R.id.ble_map_dialog_img_2);
            ImageView bleMapDialogImg3 = mBottomSheetDialog.findViewById(R.id.ble_map_dialog_img_3);
            TextView tvPicTip = mBottomSheetDialog.findViewById(R.id.tv_ble_car_pic_tip);
            View cslPic = mBottomSheetDialog.findViewById(R.id.csl_ble_car_pic);


            // Up to three warning images fill the three slots in order, and any extra ones are
            // ignored. With two images only slots 1 and 2 are loaded, and slot 3 keeps its layout
            // content because initDialog built a fresh sheet for this tap.
            if (contentDTO.getWarnImages() != null && contentDTO.getWarnImages().size() > 0) {
                tvPicTip.setVisibility(View.VISIBLE);
                cslPic.setVisibility(View.VISIBLE);


                if (contentDTO.getWarnImages().size() >= 3) {
                    JHImageLoader.with(getApplicationContext()).url(contentDTO.getWarnImages()
                            .get(2))
                            .rectRoundCorner(4)
                            .into(bleMapDialogImg3);
                }

                if (contentDTO.getWarnImages().size() >= 2) {
                    JHImageLoader.with(getApplicationContext()).url(contentDTO.getWarnImages().get(1))
                            .rectRoundCorner(4)
                            .into(bleMapDialogImg2);
                }

                if (contentDTO.getWarnImages().size() >= 1) {
                    JHImageLoader.with(getApplicationContext()).url(contentDTO.getWarnImages().get(0))
                            .rectRoundCorner(4)
                            .into(bleMapDialogImg1);
                }

            } else {

                // Without warning images, the tip and the picture block are hidden.
                tvPicTip.setVisibility(View.GONE);
                cslPic.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void clearCarPoint() {
        // Removes every marker in markerList from the map, then empties the list.
        for (Marker marker : markerList) {
            marker.remove();
        }
        markerList.clear();
    }

    /**
     * 添加多边形围栏
     */
    private void addPolygonFence(String gridId) {
        // A polygon needs at least three vertices; with fewer, a toast is shown and nothing is
        // registered.
        if (polygonPoints.size() < 3) {
            Toast.makeText(getApplicationContext(), "围栏点位数量不足",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        List<DPoint> list = new ArrayList<>();
        for (LatLng target : polygonPoints) {
            list.add(new DPoint(target.latitude, target.longitude));
        }
        // The result arrives later in onGeoFenceCreateFinished.
        fenceClient.addGeoFence(list, gridId);

    }

    /**
     * 将已经添加的电子围栏绘制到地图上
     */
    void drawFence2Map() {
        // Runs on its own thread under lock. A drawing failure ends the pass and is printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        // An empty list means no fence has been created yet. Otherwise only fences
                        // whose id is not yet in fenceMap are drawn and then recorded there, so
                        // running this after each creation draws each fence once, even though
                        // fenceList keeps every fence ever added.
                        if (fenceList == null || fenceList.isEmpty()) {
                            return;
                        }
                        for (GeoFence fence : fenceList) {
                            if (fenceMap.containsKey(fence.getFenceId())) {
                                continue;
                            }
                            drawFence(fence);
                            fenceMap.put(fence.getFenceId(), fence);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * 绘制一个围栏
     */
    private void drawFence(GeoFence fence) {
        // 多边形围栏与行政区划围栏按多边形绘制
        switch (fence.getType()) {
            // Only polygon and district fences are drawn; other types still move the camera and
            // clear the outline points.
            case GeoFence.TYPE_POLYGON:
            case GeoFence.TYPE_DISTRICT:
                drawPolygon(fence);
                break;
        }
        // The bounds hold the vertices of every fence drawn so far, with 150 pixels of padding
        // around them.
        LatLngBounds bounds = boundsBuilder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        // Clears the outline that carElectronicFence stored.
        polygonPoints.clear();
    }

    /**
     * 绘制多边形
     */
    private void drawPolygon(GeoFence fence) {
        // A fence can carry several point lists. Each list becomes its own polygon with the same
        // stroke and fill, and every vertex is added to boundsBuilder. A null or empty list draws
        // nothing and adds no bounds.
        final List<List<DPoint>> pointList = fence.getPointList();
        if (pointList == null || pointList.isEmpty()) {
            return;
        }

        for (List<DPoint> subList : pointList) {
            List<LatLng> lst = new ArrayList<>();
            PolygonOptions polygonOption = new PolygonOptions();
            for (DPoint point : subList) {
                lst.add(new LatLng(point.getLatitude(), point.getLongitude()));
                boundsBuilder.include(new LatLng(point.getLatitude(),
                        point.getLongitude()));
            }

            polygonOption.addAll(lst);
            polygonOption
                    .strokeColor(Color.parseColor("#04A173"))
                    .fillColor(Color.parseColor("#d9eaed"))
                    .strokeWidth(5);

            aMap.addPolygon(polygonOption);
        }

    }

    /**
     * Every fence created so far. onGeoFenceCreateFinished appends to it and the drawing thread
     * reads it, both under lock.
     */
    List<GeoFence> fenceList = new ArrayList<GeoFence>();

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int errCode, String customId) {

        Message msg = Message.obtain();
        // On success the new fences are appended under lock, because the drawing thread may be
        // reading fenceList, and message 0 starts drawing. Otherwise message 1 carries errCode for
        // the toast.
        if (errCode == GeoFence.ADDGEOFENCE_SUCCESS) {
            synchronized (lock) {
                fenceList.addAll(list);
            }
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Each MESSAGE_LOOPER message refetches vehicle positions but does not reschedule; the
        // next poll comes from looperStart. Returning false lets the Handler's own handleMessage
        // run as well.
        if (msg.what == MESSAGE_LOOPER) {
            bleMapPresenter.getCarFenceCoordinate(this);
        }
        return false;
    }



    @Override
    public void looperStart() {
        // Replaces a pending poll, so the one scheduled in onCreate and this one make one chain.
        weakHandler.removeMessages(MESSAGE_LOOPER);
        weakHandler.sendEmptyMessageDelayed(MESSAGE_LOOPER,LOOPER_TIME);
    }

    @Override
    public String getIntentStoreId() {

        // Reads the "storeId" extra, which is null when absent; "" is returned only when there is
        // no intent.
        Intent intent = getIntent();

        if (intent != null) {
            return  intent.getStringExtra("storeId");
        }

        return "";
    }

    private static Bitmap bigBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.5f);//长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        bitmap.recycle();


        return resizeBmp;
    }
}
