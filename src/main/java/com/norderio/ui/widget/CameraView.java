/*
 * Runs a camera screen as an abstract activity base: it opens the shared static Camera when the
 * preview surface is created, sizes preview and picture to the surface, and releases the camera
 * when the surface or activity is destroyed. Every preview frame goes through OpenCV (grayscale,
 * threshold, FAST keypoints), and the keypoints become vertices for a MyRender drawn on a
 * translucent GLSurfaceView over the preview. requestPreview arms a one-shot flag, so the next
 * frame is turned into a JPEG, rotated and cropped on a FaceTask thread and given to scanCallback.
 * photoGraph sends a full picture through the same rotate and crop, saves it, and passes the file
 * path to onPictureCallback. initGlSurfaceView must run first, because it registers the surface
 * callbacks and sets the fields they use.
 */
package com.norderio.ui.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.norderio.activity.R;
import com.norderio.ui.base.BaseActivity;
import com.norderio.ui.pointCloud.MyRender;
import com.norderio.utils.AppLogger;
import com.norderio.utils.AppUtil;
import com.norderio.utils.Constants;
import com.norderio.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.KeyPoint;
import org.opencv.core.Mat;
import org.opencv.core.MatOfKeyPoint;
import org.opencv.features2d.FeatureDetector;
import org.opencv.imgproc.Imgproc;

/*
 * 功能：相机，SurfaceView
 */
public abstract class  CameraView extends BaseActivity{
    /**
     * Static, so one open camera is shared by every instance; mySurfaceCreated sets it,
     * mySurfaceDestroyed nulls it, and callers check for null before using it.
     */
    public static Camera mCamera; //相机        
	/**
	 * initGlSurfaceView fills these from display metrics; mySurfaceChanged then overwrites them
	 * with the surface size, and ImageCrop divides by them to scale overlay coordinates.
	 */
	public int  phoneW , phoneH;  //获得手机的宽高
	private String picPath = Constants.getPicPath();
	/**
	 * previewSizeZoom is the chosen preview width divided by its height, compared against myZoom;
	 * for example, 1280x720 gives about 1.78, which is not below 1.5.
	 */
	private double myZoom = 1.5,  previewSizeZoom;	 	     
	/**
	 * Cleared after the first shortening, so repeated surfaceChanged calls reduce the surface
	 * height only once.
	 */
	private boolean zoomFalg = true;
    GLSurfaceView mGlSurfaceViewPointCloud;
    private SurfaceView  mSurfaceView;            //相机预览视图	
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Tells mySurfaceChanged to stop the running preview before it changes camera parameters.
	 */
	private boolean mPreviewRunning;
    /**
     * Set only when the preview ratio is below myZoom; ImageCrop adds it to the crop height in
     * that same case.
     */
    private int  mSurfaceViewBottom;              //定义View的底部距离屏幕底部的高度，用来计算比例。    
    private View loading;    
    /**
     * fillAfter keeps the view transparent after the 300 ms fade; handler message 1 makes it
     * opaque again.
     */
    private void hideLoadingView(final View view){    	
    	this.loading = view;     	
    	AlphaAnimation animation = new AlphaAnimation(1, 0);  
		animation.setFillAfter(true);
		animation.setDuration(300L);		
		view.startAnimation(animation);    	    			       	     
     }  
    MyRender mRender;
    /**
     * preW and preH stay zero until mySurfaceChanged picks a preview size; FaceTask falls back to
     * the camera's current size while they are zero.
     */
    private int preW = 0 ;
	private int preH = 0 ;
	/**
	 * Holds the single scan task; onPreviewFrame checks its status before starting another.
	 */
	FaceTask mFaceTask;	
	/**
	 * Extends PreviewCallback with a setter so requestPreview can arm a capture of exactly one
	 * frame.
	 */
	public interface  CustomPreviewCallback extends PreviewCallback{
		public void setNeedPreview(boolean needPreview);
	}

    /**
     * An EGL config with 8 bits per channel including alpha and a 16-bit depth buffer, plus a
     * translucent surface format, lets the GL overlay blend over the camera preview. A tap on the
     * preview surface triggers setFocus.
     */
    protected void initGlSurfaceView(GLSurfaceView mGlSurfaceView, SurfaceView surfaceView, View loading){

        this.loading = loading;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        phoneW = metrics.widthPixels;  // 分辨率宽度
        phoneH = metrics.heightPixels; // 分辨率高度
        mGlSurfaceViewPointCloud = mGlSurfaceView;
        mSurfaceView = surfaceView;
        mSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFocus();
            }
        });
        Log.e("initOpenCvCamera", "1");
        //透明背景
        mGlSurfaceViewPointCloud.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mGlSurfaceViewPointCloud.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mRender = new MyRender();

        mGlSurfaceViewPointCloud.setRenderer(mRender);
        mSurfaceHolder = mSurfaceView.getHolder();
        Log.e("initOpenCvCamera", "2");
        // Created opens the camera, changed configures the sizes and starts the preview, destroyed
        // releases the camera.
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceDestroyed(SurfaceHolder holder) {
                mySurfaceDestroyed();
            }
            public void surfaceCreated(SurfaceHolder holder) {
                mySurfaceCreated(holder);
            }
            public void surfaceChanged(SurfaceHolder holder, int format,
                    int w, int h) {
                mySurfaceChanged(holder, w, h);
            }
        });

        // Push-buffer surfaces are what the camera preview needs on older Android releases.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }
    	
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus); 
    } 
    

	public abstract void onPictureCallback(String uri);
	
	/**
	 * Called from FaceTask.doInBackground, so it runs on a background thread, not the UI thread.
	 */
	public abstract void scanCallback(Bitmap bmp);  // 扫描回调
	
	private CustomPreviewCallback mPreviewCallback = new CustomPreviewCallback() {
		private boolean mNeedPreview;
		// Created once per callback object and reused for every frame.
		final FeatureDetector featureDetector = FeatureDetector.create(FeatureDetector.FAST);

		public void setNeedPreview(boolean needPreview) {
			mNeedPreview = needPreview;
		}
		
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {

			// The size is read on every frame so the buffer is interpreted with the current
			// parameters.
			Size size = camera.getParameters().getPreviewSize();

			// The keypoint overlay runs synchronously for every frame, whether or not a scan is
			// armed.
			processImage(data, size.width, size.height);
			camera.addCallbackBuffer(data);
			// The flag is cleared before the task check, so a frame that arrives while a FaceTask
			// is RUNNING is dropped and nothing is scanned until requestPreview is called again. A
			// PENDING task is cancelled and replaced.
			if (mNeedPreview) {
				mNeedPreview = false;
				if (mFaceTask != null) {
					switch (mFaceTask.getStatus()) {
					case RUNNING: {
						return;
					}
					case PENDING: {
						mFaceTask.cancel(false);
						break;
					}
					}
				}
				mFaceTask = new FaceTask(data);
				mFaceTask.execute((Void) null);
			}
		}

        // An NV21 buffer holds the full-size Y plane followed by interleaved VU at quarter size,
        // hence height*1.5 rows; 1280x720 gives 1080 rows of 1280 bytes. The grayscale conversion
        // keeps only the Y plane, and the threshold turns pixels above 50 into 255 and all others
        // into 0.
        private void processImage(byte[] mData, int mWidth, int mHeight){
            Mat mImg = new Mat((int)(mHeight*1.5), mWidth, CvType.CV_8UC1);
            mImg.put(0, 0, mData);
            Mat mGray = new Mat();
            Imgproc.cvtColor(mImg, mGray, Imgproc.COLOR_YUV2GRAY_NV21);
            Mat mBinary = new Mat();

            Imgproc.threshold(mGray,mBinary,50,255, Imgproc.THRESH_BINARY);

            MatOfKeyPoint mkp = new MatOfKeyPoint();
            featureDetector.detect(mBinary, mkp);
            KeyPoint[] points = mkp.toArray();
            // The native Mats are released right away, because their memory is outside the Java
            // heap; the keypoints were already copied out by toArray.
            mImg.release();
            mGray.release();
            mBinary.release();
            mkp.release();
            // Three floats per point, but only x and y are written, so every third value stays 0.
            float [] re = new float[points.length*3];
            for (int i = 0;i < points.length;i++){
                KeyPoint p = points[i];
                // Worked example: a point at x=1080 gives (540/540)*1080/1920 = 0.5625, and y=0
                // gives 960/960 = 1; the point (540, 960) maps to (0, 0).
                float x = (float) ((p.pt.x - 540)/540 )*1080/1920;
                float y = (float) (960-p.pt.y)/960;



                // Math.cos and Math.sin take radians, so the angle here is 11 radians.
                re[3*i] = (float) rotateX(x,y,11) -0.43f;
                  re[3*i+1] = (float) rotateY(x,y,11)+0.44f;
            }
            // Called on the camera callback thread with a new vertex array for every frame.
            mRender.refreshVerteices(re);

        }

        // rotateX and rotateY form a standard 2-D rotation about the origin by ag radians.
        private double rotateX(double x, double y,double ag){
            return x*Math.cos(ag) - y*Math.sin(ag);
        }
        private double rotateY(double x, double y,double ag){
            return x*Math.sin(ag) + y*Math.cos(ag);
        }

	};
    private MyRender render = new MyRender();
	
	/**
	 * Used by photoGraph: the picture is taken only when focus succeeds, and a failed focus takes
	 * nothing.
	 */
	private AutoFocusCallback mAutoFocusCallBack = new AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			if (success)
				mCamera.takePicture(mShutterCallback, null, mPictureCallback);
		}
	};
	
	/**
	 * Together with setScanning this forms a loop: success arms one scan frame, failure starts
	 * focusing again, so retries continue until focus succeeds.
	 */
	public AutoFocusCallback mAutoFocus = new AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			if (success)
				requestPreview(true);
			else
				setScanning();
		}
	};
	
	/**
	 * In auto focus mode the camera focuses before shooting; in any other mode it shoots at once.
	 * A failure shows a toast.
	 */
	public void photoGraph() {
		if (mCamera != null) {
			try {
				if (mCamera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO))
					mCamera.autoFocus(mAutoFocusCallBack);
				else
					mCamera.takePicture(mShutterCallback, null, mPictureCallback);
			} catch (Exception e) {
				ToastUtils.show(mActivityInstance, R.string.camera_pictrue_err);
			}
		}
	}
	
	/**
	 * Any exception from autoFocus is swallowed.
	 */
	public void setFocus() {  // 点击屏幕实现的对焦
		if (mCamera != null) {
			try {
				mCamera.autoFocus(new AutoFocusCallback() {  //  自动对焦   紧接调用回调
                    //  手动聚焦的 回调质控，不调用有问题

					@Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        
					}
				});
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * If autoFocus throws, a scan frame is armed without focusing.
	 */
	private void setScanning() {
		
		if (mCamera != null)
			try {
				mCamera.autoFocus(mAutoFocus);   // 对焦成功后请求一次预览，失败则继续对焦
			} catch (Exception e) {
				requestPreview(true);
			}
	}

	// 切换闪光灯常亮状态
    public void flashlightState(ImageView imageView) {

		// Toggles between torch and off, setting the icon before the parameters. Any failure,
		// including a device with no flash mode, is caught and shown as a toast.
		if (mCamera == null) return;
	    Camera.Parameters p = mCamera.getParameters();
				
	    try {
		    if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
				imageView.setImageResource(R.drawable.search_flash_off);
		    	p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		    	mCamera.setParameters(p);		    	
		    } else {
		    	imageView.setImageResource(R.drawable.search_flash_on);
		    	p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		    	mCamera.setParameters(p);
		    }
	    } catch (Exception e) {
	    	ToastUtils.show(mActivityInstance, R.string.camera_flash_err);
	    }
	    
	}
	
	/**
	 * Only switches the torch off and never on; failures are ignored.
	 */
	public void stopFlash(ImageView imageView) {
		if (mCamera == null) return;
		try {
			Camera.Parameters p = mCamera.getParameters();
			if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
				imageView.setImageResource(R.drawable.search_flash_off);
				p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				mCamera.setParameters(p);
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Preview-related parameters are changed only after the preview stops; the method ends by
	 * restarting it.
	 */
	private  void mySurfaceChanged(SurfaceHolder holder, int w, int h) {
		this.phoneW = w;   // Surface 的尺寸
		this.phoneH = h;
		if(mCamera ==null) {
			return;
		}
		if (mPreviewRunning) {
			mCamera.stopPreview(); 			// 停止预览
			Log.e("initOpenCvCamera","stopPreview");
		}
		try {
			Camera.Parameters p = mCamera.getParameters();
			p.setPictureFormat(ImageFormat.JPEG);
			Size previewSize = getOptimalPreviewSize(mCamera.getParameters()
					.getSupportedPreviewSizes(), w, h);   // 预览尺寸
			preW = previewSize.width;
			preH = previewSize.height;
			p.setPreviewSize(previewSize.width, previewSize.height);
			AppLogger.sys("previewSize.width : " + previewSize.width + " , previewSize.height : " + previewSize.height
					+ " , / : " + ((float)previewSize.height / w));
			// Picture sizes go through the same chooser, so the photo aspect follows the preview.
			Size picSize = getOptimalPreviewSize(p
					.getSupportedPictureSizes(), w, h);  // 拍照尺寸
			p.setPictureSize(picSize.width, picSize.height);
			AppLogger.sys("picSize.width : " + picSize.width + " , picSize.height : " + picSize.height
					+ " , / : " + ((float)picSize.height / w));
			try {
				p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			} catch (Exception e) {

			}
			// If the camera rejects the parameters, it retries once with the picture size chosen
			// again; a second failure is ignored and the preview still starts.
			try {
				mCamera.setParameters(p); 				
			} catch (Exception e) {
				AppLogger.sys("相机设置出问题");
				//重新设置尺寸后再试
				try {
					p.setPreviewSize(previewSize.width, previewSize.height);
					picSize = getOptimalPreviewSize(mCamera.getParameters()
							.getSupportedPictureSizes(), phoneW, phoneH);
					p.setPictureSize(picSize.width, picSize.height);
					mCamera.setParameters(p);
				} catch (Exception e2) {					
				}
			}

			previewSizeZoom = (double) previewSize.width / (double) previewSize.height;
			if (previewSizeZoom < myZoom && zoomFalg) {
				// The surface is shortened by 102 dp when the chosen preview is narrower than
				// 1.5:1.
				mSurfaceViewBottom = AppUtil.dip2px(this, 102f);
				mSurfaceView.getLayoutParams().height = phoneH - mSurfaceViewBottom;
				zoomFalg = false;
			}
			// Any exception thrown earlier in this block skips startPreview and leaves
			// mPreviewRunning unchanged.
			mCamera.startPreview();
			mPreviewRunning = true;		
		} catch (Exception e) {// 异常

		}
	}
	
    /**
     * Camera.open() with no argument opens the first back-facing camera. Registering
     * mPreviewCallback here sends every frame to processImage from the start.
     */
    private void mySurfaceCreated(SurfaceHolder holder) {
    	hideLoadingView(loading);

       	try {
       		mCamera = Camera.open();    //注意，虽然摄像头资源是静态的，但不要滥用！
       		setCameraDisplayOrientation(mActivityInstance, 0, mCamera);
       		
	    	try {
                Log.e("initOpenCvCamera","3");
	    	    mCamera.setPreviewDisplay(holder);     // 设置预览
	    	} catch (IOException exception) {
	    	    exception.printStackTrace();
	    	}
	    	if (null != mCamera) {
	    		mCamera.setPreviewCallback(mPreviewCallback);
	    		mCamera.startPreview();
	    		mPreviewRunning = true;
	    	}    	    	
       	} catch (Exception e) {
       		// After a failure the camera is released and reopened once. If that also throws (which
       		// includes mCamera being null here, since stopPreview then fails), message 1 makes the
       		// loading view opaque again and a dialog offers to close the activity; touching
       		// outside the dialog does not cancel it.
       		try {//异常
       			mCamera.stopPreview();
       			mPreviewRunning = false;
       			mCamera.release();
       			mCamera = null;
       			mCamera = Camera.open();
       			setCameraDisplayOrientation(mActivityInstance, 0, mCamera);
       			
       		} catch (Exception e2) {        			
        		handler.sendEmptyMessage(1);
        		CustomDialog.Builder builder = new CustomDialog.Builder(this);
        		builder.setMessage(R.string.acmera_permission);
    			builder.setNegativeButton(R.string.acmera_flash_hint,
    					new DialogInterface.OnClickListener() {
    						public void onClick(DialogInterface dialog,
    								int which) {
    							dialog.dismiss();
                                CameraView.this.finish();
    						}
    					});
    			CustomDialog dialog = builder.create();
    			dialog.setCanceledOnTouchOutside(false);
    			dialog.show(); 
        	}
       	}
    }  
    
    /**
     * This also releases the camera if surfaceDestroyed did not run; because of the null check,
     * calling it twice does nothing the second time.
     */
    @Override
    protected void onDestroy() {    	
    	super.onDestroy();
    	mySurfaceDestroyed();
    }

    /**
     * Callbacks are cleared before stopping and releasing, so no frame reaches processImage after
     * release; nulling mCamera makes the other methods return early.
     */
    private void mySurfaceDestroyed() {        
 		try {
 			if (mCamera != null) {        			
 				mCamera.setOneShotPreviewCallback(null);
 				mCamera.setPreviewCallback(null);
 				mCamera.stopPreview();
 				mPreviewRunning = false;
 				mCamera.release();
 				mCamera = null;
 			}
 		} catch (Exception e) {
 			
 		}    	        
    }
     
    /**
     * Back camera with sensor orientation 90 at ROTATION_0: (90 - 0 + 360) % 360 = 90. Front
     * camera with orientation 270: (360 - 270 % 360) % 360 = 90.
     */
    private void setCameraDisplayOrientation(Activity activity,int cameraId, Camera camera) {  // 调整 预览后的图像的角度

		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// 前置摄像头需要镜像补偿
			degrees = (360 - (info.orientation + degrees) % 360) % 360;
		} else {
			degrees = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(degrees);
	}
           
    /**
     * Bound to the looper of the thread that creates the activity. Message 1 restores the loading
     * view at once and removes its click listener; message 0 focuses and schedules itself again,
     * repeating every 10 seconds once sent.
     */
    Handler handler = new Handler() {  // 对焦及加载视图用
    	
        @Override  
        public void handleMessage(Message msg) {  
            switch (msg.what) {  
			case 1:
				AlphaAnimation animation = new AlphaAnimation(0, 1);
	            animation.setFillAfter(true);
	            animation.setDuration(0);
	            loading.startAnimation(animation);
	            loading.setOnClickListener(null);
	            break;
			case 0:
				setFocus();   //  自动对焦
				handler.sendEmptyMessageDelayed(0, 10000);   // 10秒后继续对焦
				break;
            default:  
                break;  
            }  
        	
        }          
      
    };
    
    /**
     * Compares each size's width/height against h/w. Among sizes within 0.1 of that ratio it
     * prefers a height between 0.6 and 1.5 times w, keeps a size whose height equals w, grows
     * heights below 0.6 and shrinks heights above 1.5. Surface 1080x1920 with sizes 1280x720,
     * 1920x1080, 640x360: 720 is chosen first, then 1080 replaces it, and 360 is skipped.
     */
    private Size getOptimalPreviewSize(List<Size> sizes, int w,
			int h) {
		final double ASPECT_TOLERANCE = 0.1;   // 相机尺寸和手机尺寸的误差。
		double targetRatio = (double) h / w;  // 比率

		if (sizes == null)
			return null;

		Size optimalSize = null;
		
		for (Size size : sizes) {   
			double ratio = (double) size.width / size.height;   // 预览尺寸的比率
			if (Math.abs(ratio - targetRatio) < ASPECT_TOLERANCE) {  // 满足条件且
				if (optimalSize == null) {
					optimalSize = size;
				}
				
				if (((float)size.height / (float)w) <= 1.5 && ((float)size.height / (float)w) >= 0.6){
					if (((float)optimalSize.height / (float)w) == 1){
					continue;
					
					} else {
						optimalSize = size;
					}
				}
				
				
				if ((float)optimalSize.height / (float)w < 0.6 && size.height > optimalSize.height){
					optimalSize = size;
				}
				
				if (((float)optimalSize.height / (float)w) > 1.5 && size.height < optimalSize.height){
					optimalSize = size;
				}
				
				
				
				AppLogger.sys("size.width : " + size.width + " , size.height : " + size.height);
			}
		}

		// Sizes with no aspect match fall back to the height closest to w. A null list returns
		// null, and the caller's outer catch then skips the preview start.
		if (optimalSize == null) { // 上面没有得到合适的预览比率，放宽适配，取高度与宽度最接近的尺寸
			double minDiff = Double.MAX_VALUE;
			for (Size size : sizes) {
				if (Math.abs(size.height - w) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - w);
				}
			}
		}
		return optimalSize;
	}

    
    /**
     * Returns the size whose width is closest to screenWidth, taking the first one on a tie
     * because of the strict comparison; returns null for a null or empty list.
     */
    private Size getCurrentScreenSize(List<Size> sizes, int screenWidth) {
		if (sizes != null	&& sizes.size() > 0) {
			int[] len = new int[sizes.size()];
			int i = 0;
			for (Size s : sizes) {
				len[i] = Math.abs((s.width - screenWidth));
				i++;
			}
			int minId = 0;
			int num = 0;  //  当前最小差值
			for (int j = 0; j < len.length; j++) {
				if (j == 0) {
					num = len[j];
					minId = 0;
				} else if (len[j] < num) {
					num = len[j];
					minId = j;
				}
			}
			return sizes.get(minId);  // 返回宽度与屏幕宽度最接近的尺寸
		}
		return null;
	}

	/**
	 * 是否请求预览
	 * 
	 * @param needPreview
	 *            为true时，预览一次后会自动停止预览（见mPreviewCallback）
	 */
	public void requestPreview(boolean needPreview) {
		if (mCamera == null)
			return;
		// The flag is set before the callback is registered, so the next frame already sees it;
		// requestPreview(false) cancels a pending capture.
		mPreviewCallback.setNeedPreview(needPreview);  // 预览回调
		try {
			mCamera.setPreviewCallback(mPreviewCallback);     // 回调函数，返回预览帧
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
	 * 保存图片
	 */
    private String saveFile(Bitmap bm) {        
        // The file name comes from the current millisecond, so two saves in the same millisecond
        // use the same file.
        String imagePath = picPath + File.separator + System.currentTimeMillis() + ".jpg";
        try {        	        		        		
        	File file = new File(imagePath);
        	// A failed createNewFile shows a toast but still goes on to open the stream.
        	if (!file.exists()) 
        		if(!file.createNewFile())
        			ToastUtils.show(this, getResources().getString(R.string.search_save_err));
	    	FileOutputStream fos = new FileOutputStream(file);
	    	bm.compress(CompressFormat.JPEG, 100, fos);
	    	final Uri contentUri = Uri.fromFile(file);
	    	// The broadcast asks the media scanner to index the new file.
	    	Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
	    	sendBroadcast(scanIntent);
	    	fos.flush();
	    	fos.close();	    	
        } catch (Exception e) {
        	ToastUtils.show(this, getResources().getString(R.string.search_save_err));
        }
		// The path is returned even when writing failed.
		return imagePath;
    }
    
    /**
     * Rotating, cropping and saving run on the thread that delivers camera callbacks; the preview
     * is restarted because takePicture stops it.
     */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			if (data != null) {   //  确保有数据才进行操作
				Bitmap bm = adjustPhotoRotationToPortrait(data);  // 旋转照片
				bm = ImageCrop(bm);   // 根据参数位置矫正
		        onPictureCallback(saveFile(bm));     // 传递保存后的路径
				try {
					mCamera.startPreview();  // 重新开始预览
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
    /**
     * A null shutter callback means no shutter notification is sent.
     */
    Camera.ShutterCallback mShutterCallback = null;   // 快门，快门回调 （拍摄瞬间）
    
    private class FaceTask extends AsyncTask<Void, Void, Void> {
		private byte[] mData;

		FaceTask(byte[] data) {
			this.mData = data;
		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.e("scanCallback","doInBackground");
			// 获取相机的图片大小
			if (mCamera == null)
				return null;
			Size size = mCamera.getParameters().getPreviewSize();
			
			// These fall back to the camera's current preview size when mySurfaceChanged has not
			// set them yet.
			if (preW == 0) {  
				preW = size.width;
			}
			if (preH == 0) {
				preH = size.height;
			}
			// The whole frame is compressed at JPEG quality 30; the raw buffer length is only the
			// stream's starting capacity.
			YuvImage image = new YuvImage(mData, ImageFormat.NV21, preW,
					preH, null); 
			ByteArrayOutputStream stream = new ByteArrayOutputStream(
					mData.length);
			boolean flag = image.compressToJpeg(new Rect(0, 0, preW, preH),
					30, stream);
			if (!flag)
				return null;
			byte[] rawImage;
			Bitmap bitmap;

			rawImage = stream.toByteArray();
			bitmap = adjustPhotoRotationToPortrait(rawImage);
			bitmap = ImageCrop(bitmap);   // 根据参数位置矫正
			scanCallback(bitmap);
			return null;
		}
	}
    
    /**
     * Scales the DrawView overlay rectangle from surface coordinates to bitmap pixels. Example: a
     * 720-wide bitmap on a 1080-wide surface gives wr ≈ 0.667, so pad 60 becomes a left offset of
     * 40. If ovaW or ovaH is 0, the bitmap is returned unchanged, and a failed crop also returns
     * it uncropped.
     */
    private Bitmap ImageCrop(Bitmap bm) {
		int w = bm.getWidth();  
		int h = bm.getHeight();      
		// 缩放比，（长宽以内的比率系数）
		float wr = Float.valueOf(w) / phoneW;  //  float 条件值 分和的运算，通过将分子由int 到float 质变
		float hr = Float.valueOf(h) / phoneH;
		float wh = DrawView.pad * wr;    //  截取区域左侧位移
		float hh = DrawView.top * hr;    // 截取高度前部位移
		float wi = DrawView.ovaW * wr;   //  截取宽度
		float hi = 0;
		if(previewSizeZoom < myZoom){
			hi = (DrawView.ovaH + mSurfaceViewBottom) * hr;
		}
		else{
			hi = DrawView.ovaH * hr;
		}

		if (DrawView.ovaW == 0 || DrawView.ovaH == 0) {
			return bm;
		}
         //防止OOM发生
		try {
			bm = Bitmap.createBitmap(bm, (int) wh, (int) hh, (int) wi, (int) hi, null, false);
		} catch (OutOfMemoryError e) {
			
		} catch (Exception e) {
			
		}
		return bm;						
	}

    /**
     * The first decode with inJustDecodeBounds only reads the dimensions. A landscape image such
     * as 1920x1080 is rotated 90 degrees to 1080x1920 with filtering; if memory runs out, it is
     * decoded unrotated. Portrait images are decoded as they are.
     */
    private Bitmap adjustPhotoRotationToPortrait(byte[] bitmapToRotate) {
		// 根据后置摄像头
		// bitmapToRotate是byte格式, 将其转化为Bitmap
		Bitmap resultBitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapToRotate, 0,
				bitmapToRotate.length, options);

		int opts_Image_Width = 0;
		int opts_Image_Height = 0;
		if (options.outHeight < options.outWidth) { 			
			// 旋转
			opts_Image_Width = options.outWidth;
			opts_Image_Height = options.outHeight;
			Matrix matrix = new Matrix();
			matrix.postRotate((float) 90.0);			
			try {
				resultBitmap = Bitmap.createBitmap(BitmapFactory.decodeByteArray(bitmapToRotate, 0,
						bitmapToRotate.length, optionsBitmap), 0, 0,
						opts_Image_Width, opts_Image_Height, matrix, true);
			} catch (OutOfMemoryError e) {
				resultBitmap = BitmapFactory.decodeByteArray(bitmapToRotate, 0,
						bitmapToRotate.length);
			}
		} else { 
			// 竖屏不作任何操作
			resultBitmap = BitmapFactory.decodeByteArray(bitmapToRotate, 0,
					bitmapToRotate.length);
		}
		return resultBitmap;
	}

    private void OpenCamera(int w , int h){
    }
}
