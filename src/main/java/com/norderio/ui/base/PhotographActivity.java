/*
 * Base activity for screens that need an image from the gallery, the system camera or the app's
 * own camera screen. Each source is started with its own request code, and onActivityResult turns
 * a successful result into a file path and Uri for handleTakePicture, which subclasses override.
 * The system-camera flow keeps its output Uri in mImageFileUri between launch and result, and that
 * field is written to and read back from the instance-state bundle. Non-OK results are ignored.
 */
package com.norderio.ui.base;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.norderio.activity.NordeRioCameraActivity;
import com.norderio.activity.MainTabhostActivity;
import com.norderio.activity.R;
import com.norderio.support.file.FileManager;
import com.norderio.utils.ToastUtils;
import com.norderio.utils.Utility;

import java.io.File;

public abstract class PhotographActivity extends BaseActivity implements DialogInterface.OnClickListener {

    /**
     * Starts the custom camera with the path from MainTabhostActivity.cameraPath; the picture
     * comes back through the CAMERA_RESULT case of onActivityResult.
     */
    protected void startNordeRioCamera() {
        ToastUtils.show(this, this.getResources().getString(R.string.into_camera));
        final Intent intent_camera = new Intent(this,NordeRioCameraActivity.class);
        intent_camera.putExtra("path",MainTabhostActivity.cameraPath);
        this.startActivityForResult(intent_camera,CAMERA_RESULT);
    }

	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
        	switch (requestCode) {
			// Picked from the gallery: a missing file path only stops the flow when the result has
			// no Uri. With a Uri, handleTakePicture runs even if the path could not be resolved.
			case PIC_RESULT:
				Uri uri = data.getData();
				String filePath = Utility.getPicPathFromUri(uri, this);
				if (uri == null) {
					if(filePath == null||!(new File(filePath).exists())){
						Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
						return;
					}
				}
				handleTakePicture(filePath, uri);
				break;
			case LOGIN_RESULT:
				break;
			// The system camera wrote to the Uri given as EXTRA_OUTPUT, so the file is found from
			// the stored mImageFileUri, not from the result intent.
			case CAMERA_AVATAR:
                String cameraFilepath = Utility.getPicPathFromUri(mImageFileUri,this);
                if (cameraFilepath == null||!(new File(cameraFilepath).exists())) {
                    Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
                    return;
                }
                handleTakePicture(cameraFilepath,
                        FileManager.FilePathToUri(mActivityInstance, cameraFilepath));
				break;
			// The custom camera returns the saved file's path as a string extra keyed by
			// MainTabhostActivity.cameraBackFalg; it must name an existing file before it is
			// turned into a Uri.
			case CAMERA_RESULT:
				 Uri   photouri = null;
				 final String     cameraBackFalg = data.getStringExtra(MainTabhostActivity.cameraBackFalg);
				if (cameraBackFalg != null && new File(cameraBackFalg).exists() ) {
					photouri=FileManager.FilePathToUri(mActivityInstance, cameraBackFalg);
					handleTakePicture(cameraBackFalg,photouri);
				}else{
				Toast.makeText(this, R.string.cant_found_select_image, Toast.LENGTH_SHORT).show();
				return;
				}	
				
            	break;
			default:
				break;
			}
        }
    }
	
    /**
     * which is the position of the tapped item in R.array.select_wine_pictrue: 0 opens the system
     * camera, 1 the gallery, and any other position does nothing.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0: {
            openCamareForPicResult();
            break;
        }
        case 1: {
            openPhotoListForPicResult();
            break;
        }
        default:
            break;
        }
    }
	
	protected void openPhotoListForPicResult(){
		try {
			Intent intentFromGallery = null;

            // Below API 19 a GET_CONTENT chooser limited to image MIME types is used; from 19 on,
            // ACTION_PICK reads straight from the external images collection.
            if (Build.VERSION.SDK_INT < 19) {
                intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
                intentFromGallery.setType("image/*");
            } else {
                intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            this.startActivityForResult(intentFromGallery, PIC_RESULT);
		} catch (Exception e) {
			e.printStackTrace();
            ToastUtils.show(this, R.string.cant_insert_album);
		}
	}

    private Uri mImageFileUri = null;
    /**
     * Inserts an empty MediaStore image row so the camera app gets a content Uri to write into,
     * and keeps it in mImageFileUri for the CAMERA_AVATAR result. It warns by toast when storage
     * is not mounted, when the insert returns null, or when Utility.isIntentSafe rejects the
     * intent.
     */
    protected void openCamareForPicResult() {
        if (FileManager.isExternalStorageMounted()) {
            mImageFileUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (mImageFileUri != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        mImageFileUri);
                if (Utility.isIntentSafe(this,intent)) {
                    startActivityForResult(intent, CAMERA_AVATAR);
                } else {
                    ToastUtils.show(this, R.string.dont_have_camera_app);
                }

            } else {
                ToastUtils.show(this, R.string.cant_insert_album);
            }

        } else {
            ToastUtils.show(this, R.string.no_sdcard);
        }
    }
	
	public void openDefaultImageSelector(String title) {
        new AlertDialog.Builder(this).setTitle(title).setItems(
                R.array.select_wine_pictrue, this).show();
    }
	
	/**
	 * Empty by default; subclasses override it to receive the chosen image. filePath may be null
	 * for a gallery result that carries a Uri.
	 */
	public void handleTakePicture(String filePath,final Uri uri){}

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Uri is kept as a string and parsed back in onRestoreInstanceState, so a camera
        // result still finds its file after the activity is recreated.
        if (mImageFileUri != null) {
            outState.putString("image_uri", mImageFileUri.toString());
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.containsKey("image_uri")) {
            mImageFileUri = Uri.parse(savedInstanceState.getString("image_uri"));
        }
    }
    
	 public final static int PIC_RESULT = 1; //图库取图
    public final static int CAMERA_RESULT = 0;//相机拍照
    /**
     * Request codes for startActivityForResult; LOGIN_RESULT is accepted in onActivityResult
     * without any action.
     */
    public final static int LOGIN_RESULT = 2;
    public static final int CAMERA_AVATAR = 3;

}
