// Stand-in for the uuzuche lib_zxing library, which no registry serves. The camera is a device and
// is not rebuilt: this fragment shows the layout it was given, keeps the analyze callback (no
// frames are decoded) and reports on each resume whether a camera could be opened (permission and
// camera hardware), as the library's callback does.
package com.uuzuche.lib_zxing.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    public interface CameraInitCallBack {
        /** @param e null when the camera opened, else why it did not */
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack callBack;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID);
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callBack == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            callBack.callBack(new SecurityException("camera permission not granted"));
        } else if (!requireContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            callBack.callBack(new RuntimeException("no camera"));
        } else {
            callBack.callBack(null);
        }
    }
}
