package lib.app.main.view;

import com.example.mls.mdsliuyao.SelfOpForm;

import common.app.base.ui.DownloadState;

// The end of an update: a failure reaches the form as message 223.
public class UpdaterCallback extends DownloadState {
    public SelfOpForm form;

    public UpdaterCallback(SelfOpForm form) {
        super(form);
        this.form = form;
    }

    @Override
    public void onFinished(String savedPath) {
        // A null path is the only failure signal, so the base class only ever receives a non-null
        // path.
        if (savedPath == null) {
            form.handler.sendEmptyMessage(223);
        } else {
            super.onFinished(savedPath);
        }
    }
}
