/*
 * Dialog that shows one image loaded by Glide from a URL and closes when tapped outside. setUrl
 * must be called before the first show, because onCreate reads the URL only once, when the dialog
 * is created.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldaza.bbs.R;

public class CheckImageDialog extends Dialog implements View.OnClickListener {
    /**
     * The context is kept for Glide.with in initData.
     */
    private Context context;
    private ImageView img;
    private String url;

    public CheckImageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CheckImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_check_image);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        addListener();

    }

    private void initView() {
        img = (ImageView) findViewById(R.id.img);
    }

    private void initData() {
        // A null or empty URL makes no Glide request and leaves the image view as the layout sets
        // it.
        if (url == null || url.equals("")) return;
        Glide.with(context).load(url).into(img);
    }

    private void addListener() {
        img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
