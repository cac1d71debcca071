/*
 * Shows a list of trace entries in a ListView inside a styled dialog, backed by a TraceAdapter.
 * Every constructor creates the adapter, setList stores the list, and onCreate then inflates the
 * layout, finds the list view and hands the stored list to the adapter. So setList has to be
 * called before the dialog is first shown; a later call does not reach the adapter.
 */
package widget;

import adapter.TraceAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import com.aldaza.bbs.R;

import entiy.TranceNodeDTO;

import java.util.List;

public class TraceDialog extends Dialog {
    private ListView lv_view_trace_trace;
    private List<TranceNodeDTO> tracesDTOS;
    private TraceAdapter traceAdapter;
    /**
     * The String content parameters of the other constructors are not stored, so every constructor
     * only picks a theme and builds the adapter.
     */
    public TraceDialog(Activity mActivity) {
        super(mActivity, R.style.dialog);
        traceAdapter=new TraceAdapter(mActivity);
    }

    public TraceDialog(Activity mActivity, String content) {
        super(mActivity, R.style.dialog);
        traceAdapter=new TraceAdapter(mActivity);
    }

    public TraceDialog(Activity mActivity, int themeResId, String content) {
        super(mActivity, themeResId);
        traceAdapter=new TraceAdapter(mActivity);
    }

    protected TraceDialog(Activity mActivity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(mActivity, cancelable, cancelListener);
        traceAdapter=new TraceAdapter(mActivity);
    }
   /**
    * Returns this so it can be chained before show(). Only the reference is stored; if it is never
    * called, initData passes null to the adapter.
    */
   public TraceDialog setList(List<TranceNodeDTO> tracesDTOS){
       this.tracesDTOS=tracesDTOS;
       return this;
   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_trace);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    /**
     * Must run before initData, which calls setAdapter on the view found here.
     */
    private void initView() {
        lv_view_trace_trace=(ListView)findViewById(R.id.lv_view_trace_trace);
    }

    private void initData() {
        traceAdapter.setList(tracesDTOS);
        lv_view_trace_trace.setAdapter(traceAdapter);
    }
}
