package com.ralnomex.uilib.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;

import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;

import java.io.IOException;

/**
 * Density 값을 기반으로 Drawable 이미지를 생성 지정하는 함수
 * <br/>
 * 
 */
public class DrawableUtility {
	public static final int MDPI = 160;
	public static final int HDPI = 240;
	public static final int LDPI = 120;
	public static final int XHDPI = 320;

    /**
     * 지정된 경로에 DPI별 폴더에서 Resource Drawable 이미지를 생성하는 함수
     *
     * @param activity 활동
     * @param strResName Resource 파일명
     * @param densityDpi Density값 기반 설정값
     * @return Drawable 이미지
     */    
	public static Drawable getDrawable(Activity activity, String strResName, int densityDpi) {
		Bitmap bitmap;
		BitmapDrawable drawable;
		NMSDLog.v("Drawable", "start");
		try {
			// The asset path is the density folder plus the name, e.g. 240 gives "drawable-hdpi/".
			bitmap = BitmapFactory.decodeStream(activity.getResources().getAssets().open(_getFileRoot(densityDpi) + strResName));
			// Marks the bitmap as drawn for the folder's density so setTargetDensity scales it to
			// the screen.
			bitmap.setDensity(densityDpi);
			// The Resources-less constructor is why the target density is set explicitly right
			// after.
			drawable = new BitmapDrawable(bitmap);
			drawable.setTargetDensity(activity.getResources().getDisplayMetrics().densityDpi);
			drawable.setDither(true);
		} catch (IOException e) {
			NMSDLog.w("EL", e.getMessage());
			drawable = null;
		}	
		return drawable;
	}

    /**
     * 지정된 경로에 DPI별 폴더에서 NinePatch Drawable 이미지를 생성하는 함수
     *
     * @param activity 활동
     * @param strResName Resource 파일명
     * @param aNinePatchChunk NinePatch청크값
     * @param densityDpi Density값 기반 설정값
     * @return NinePatch Drawable 이미지
     */    
	public static NinePatchDrawable getNinePatchDrawable(Activity activity, String strResName, byte aNinePatchChunk[], int densityDpi) {
		Bitmap bitmap;
		NMSDLog.v("NinePatch", "start");
		NinePatchDrawable drawable;
		try {
			bitmap = BitmapFactory.decodeStream(activity.getResources().getAssets().open(_getFileRoot(densityDpi) + strResName));
			// Unlike getDrawable, the nine-patch bitmap is always marked at the default density
			// whatever folder it came from.
			bitmap.setDensity(TypedValue.DENSITY_DEFAULT);
			// The chunk is cloned so the drawable does not share the caller's array. The padding
			// is fixed at 18,10,18,10.
			drawable = new NinePatchDrawable(activity.getResources(), bitmap, (byte[]) aNinePatchChunk.clone(), new Rect(18,10,18,10), "");
			drawable.setTargetDensity(activity.getResources().getDisplayMetrics());
			drawable.setDither(true);
		} catch (IOException e) {
			NMSDLog.w("EL", e.getMessage());
			// Any IOException, such as a missing asset, yields null, so callers must check the
			// result.
			NMSDLog.w("EL", "null");
			drawable = null;
		}
		return drawable;
	}
	
    /**
     * DPI별 파일이 있는 경로를 반환하는 함수
     *
     * @param dpi Density값  
     * @return Density별 경로
     */
	private static String _getFileRoot(int dpi) {
		String strFileRoot;
		switch(dpi) {
			case LDPI:
				strFileRoot = "drawable-ldpi/";
				break;
			case MDPI:
				strFileRoot = "drawable-mdpi/";
				break;
			case HDPI:
				strFileRoot = "drawable-hdpi/";
				break;
            case XHDPI:
                strFileRoot = "drawable-xhdpi/";
                break;
			default:
				// Any density other than the four constants reads from the plain "drawable/"
				// folder.
				strFileRoot = "drawable/";
				break;
		}
		return strFileRoot;
	}

}
