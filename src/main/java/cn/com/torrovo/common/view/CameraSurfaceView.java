/*
 * Shows a live back-camera preview through the legacy Camera API and turns a captured JPEG into a
 * cropped card image. The SurfaceHolder callbacks drive the camera's life: surfaceCreated opens it
 * and attaches the surface, surfaceChanged sets picture size, preview size, focus and a 90 degree
 * display rotation before starting the preview, and surfaceDestroyed stops and releases it.
 * jpegCallback decodes the picture, rotates it, scales it to the overlay's full size and crops it
 * to the overlay's frame before writing it under DCIM. The overlay is a CameraTopRectView built
 * from the same context and attributes, and its geometry getters define that crop.
 */
package cn.com.torrovo.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    //screen size
    public int screenWidth;
    public int screenHeight;

    public Context context;

    public interface PathChangedListener {
    }


    public SurfaceHolder holder;
    public Camera camera;
    public File photoFile;

    public Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
        }
    };

    public Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
        }
    };

    // Rotates the JPEG, crops it to the card frame and saves it under DCIM
    public Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        public Bitmap rotatedBitmap;

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            topRectView.draw(new Canvas());
            BufferedOutputStream stream = null;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // On this early return the finally block still runs: no stream exists yet, the
                // decoded bitmap is recycled and the preview is restarted.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(context, "没有检测到内存卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                Matrix matrix = new Matrix();
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // Rotating 90 degrees swaps the sides, e.g. a 4000x3000 decode becomes 3000x4000,
                // matching the portrait overlay.
                matrix.setRotate(90);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                // The name comes from the current time in milliseconds, and the folder inside DCIM
                // is created on first use.
                String fileName = "IMMQY/IMG_" + String.valueOf(new Date().getTime() + ".jpg");
                photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), fileName);
                if (!photoFile.getParentFile().exists()) {
                    photoFile.getParentFile().mkdirs();
                }
                stream = new BufferedOutputStream(new FileOutputStream(photoFile));
                // Scaling to the overlay's view size puts the photo in the same pixel space as the
                // drawn frame, so rectLeft and rectTop apply directly; the crop is 200 px narrower
                // than the frame, and a region reaching past the scaled bitmap throws, which the
                // catch below logs.
                bitmap = Bitmap.createBitmap(
                        Bitmap.createScaledBitmap(rotatedBitmap, topRectView.getViewWidth(), topRectView.getViewHeight(), true),
                        topRectView.getRectLeft(),
                        topRectView.getRectTop(),
                        topRectView.getRectWidth() - 200,
                        topRectView.getRectHeight());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.flush();
                        stream.close();
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    // Taking a picture stops the preview, so it is restarted here whether or not
                    // saving succeeded.
                    CameraSurfaceView.this.camera.stopPreview();
                    CameraSurfaceView.this.camera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public CameraTopRectView topRectView;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initScreenSize(context);
        topRectView = new CameraTopRectView(context, attrs);
        initHolder();
    }

    /**
     * get screen width and height
     *
     * @param context
     */
    public final void initScreenSize(Context context) {
        WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }


    public final void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
    }


    public final void configureCamera(Camera camera, int width, int height) {
        // Parameters are read and written through the field camera rather than the argument, and
        // none take effect until setParameters at the end.
        Camera.Parameters parameters = this.camera.getParameters();
        // 设置照片的大小
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // Screen height over width is compared with sensor width over height because the image is
        // rotated 90 degrees; e.g. 1080x2340 gives about 2.17.
        float screenRatio = ((float) height) / ((float) width);
        Camera.Size pictureSize = findPictureSize(supportedPictureSizes, screenRatio);

        // With no exact or 4:3 match, the camera's current picture size is kept.
        if (pictureSize == null) {
            pictureSize = parameters.getPictureSize();
        }
        Camera.Size bestSize = pictureSize;

        int pictureHeight =  bestSize.height;
        int pictureWidth = bestSize.width;
        parameters.setPictureSize(pictureWidth, pictureHeight);
        // The view keeps the full height and takes a width in the picture's proportion, e.g.
        // height 2340 and picture 4000x3000 give width 1755.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) ((float) height * ((float) pictureHeight / (float) pictureWidth)), height);
        setLayoutParams(params);


        Camera.Size size2 = findPictureSize(parameters.getSupportedPreviewSizes(), screenRatio);

        // The preview size stays as it was when neither an exact nor a 4:3 match exists.
        if (size2 != null) {
            parameters.setPreviewSize(size2.width, size2.height);
        }

        // 设置照片的质量
        parameters.setJpegQuality(100);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture focus is only requested when the device lists it; otherwise the
        // current mode stays.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        this.camera.cancelAutoFocus();
        this.camera.setDisplayOrientation(90);
        this.camera.setParameters(parameters);
    }


    /**
     * Returns the first size whose width/height equals th exactly, else the first 4:3 size, else
     * null, which is also the result for an empty list; both checks use exact float equality, so
     * near matches are skipped.
     */
    public final Camera.Size findPictureSize(List<Camera.Size> list, float th) {
        Camera.Size best = null;

        StringBuilder sb = new StringBuilder();
        sb.append("screenRatio=");
        sb.append(th);
        for (Camera.Size s : list) {
            float r = (float) (s.width) / (float) (s.height);
            if (Math.abs(r - th) == 0) {
                best = s;
                break;
            }
        }
        if (best == null) {
            for (Camera.Size s : list) {
                float r = (float) (s.width) / (float) (s.height);
                // Float division is correctly rounded, so 1600/1200 yields the same value as 4f/3f
                // and any exact 4:3 size matches here.
                if (r == 4f / 3f) {//default
                    best = s;
                    break;
                }
            }
        }
        return best;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            System.out.println(success);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        // The holder's format and size arguments are ignored; configuration uses the screen size
        // captured in the constructor.
        configureCamera(camera, screenWidth, screenHeight);
        camera.startPreview();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opening only when no camera is held keeps a repeated create from opening a second one; a
        // failed setPreviewDisplay is logged and the camera stays open.
        if (null == camera) {
            camera = Camera.open();
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        camera.release();
        // Clearing the field lets the next surfaceCreated open the camera again.
        camera = null;
    }

    public PathChangedListener getOnPathChangedListener() {
        return null;
    }

    public void setOnPathChangedListener(PathChangedListener listener) {
    }

}
