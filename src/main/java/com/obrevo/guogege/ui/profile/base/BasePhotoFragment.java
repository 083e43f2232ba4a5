/*
 * Fragment base that collects photos in a PicsView and waits for their upload before a subclass
 * goes on. checkUpload shows an upload dialog. It then finishes at once when PicsView reports
 * success, or hands off to waitToUpload, which polls until success, failure or a dialog cancel.
 * isUploading is shared by the main thread, the cancel callback and the poll thread.
 * uploadCompleted is the subclass's hook for success.
 */
package com.obrevo.guogege.ui.profile.base;

import android.content.Intent;
import android.view.View;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.dialog.DialogCancelListener;
import com.obrevo.guogege.sdk.view.dialog.UploadDialog;
import com.obrevo.guogege.sdk.view.picsview.PicsView;
import com.obrevo.guogege.ui.fragment.BaseFragment;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BasePhotoFragment extends BaseFragment {

    protected PicsView pics ;
    protected long cateId ;

    @Override
    protected void initView(View view) {
        super.initView(view);
        pics = (PicsView) view.findViewById(R.id.pics);
        if(pics!=null){
            // addHead runs once per initView, right after the view is found.
            pics.addHead();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(pics!=null){
            // Every activity result, of any request code, is passed on to PicsView when it exists.
            pics.onActivityResult(requestCode,resultCode,data);
        }
    }

    UploadDialog dialog ;
    boolean isUploading ;
    protected void checkUpload(){
        // The dialog is built once and reused; its cancel callback only clears isUploading, which
        // makes a running poll cancel itself on its next tick.
        if(dialog==null){
            dialog = new UploadDialog(new DialogCancelListener() {
                @Override
                public void onCancel() {
                    isUploading = false ;
                }
            });
        }
        // commitAllowingStateLoss lets the dialog be added even after the fragment's state is
        // saved, at the cost of not restoring it.
        getFragmentManager().beginTransaction().add(dialog, "")
                .commitAllowingStateLoss();
        isUploading = true ;


        // When PicsView reports a failure, the code does not read a result here and goes straight
        // to polling.
        if(pics.uploadFailed()){
            waitToUpload();
        }else{
           int result = pics.isUploadComplete() ;
            // On success here, the dialog is dismissed before uploadCompleted runs, both on the
            // calling thread; the poll path calls them in the reverse order.
            if(result==PicsView.UPLOAD_SUCCEED){
                dialogDismiss();
                uploadCompleted();
            }else if(result==PicsView.UPLOAD_UPLOADING){
                waitToUpload();
            }
        }

    }

    Timer timer ;
    private void waitToUpload() {
        // Polls every second on a timer thread, starting at once; a new poll ends the one before.
        // The timer ends itself when the dialog was cancelled or on result 0 or 1. Only 0 calls
        // uploadCompleted, and it runs on the timer thread.
        if(timer!=null){
            timer.cancel();
        }
        // poll is kept locally so the task cancels its own timer even after timer points to a
        // newer one.
        final Timer poll = timer = new Timer();
        poll.schedule(new TimerTask() {

            @Override
            public void run() {
                if(isUploading) {
                    int result = pics.isUploadComplete();
                    if (result == PicsView.UPLOAD_SUCCEED) {
                        poll.cancel();
                        uploadCompleted();
                        dialogDismiss();
                    } else if (result == PicsView.UPLOAD_FAILED) {
                        poll.cancel();
                        dialogDismiss();
                    }
                }else{
                    poll.cancel();
                }
            }
        },0, 1000);
    }

    /**
     * Relies on dialog existing, which checkUpload ensures before any path reaches here.
     */
    protected void dialogDismiss() {
        dialog.dismissAllowingStateLoss();
    }

    protected abstract void uploadCompleted();
}
