/*
 * Builds and immediately shows a two-button alert dialog with the given title, mapping the left
 * label and listener to the negative button and the right ones to the positive button.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class JumpDialogUtils {

    public static void JumpAlterDialog(Context context, String Title, String LeftText, String RightText,
                                       DialogInterface.OnClickListener leftClickListener,
                                       DialogInterface.OnClickListener rightClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置对话框标题
        builder.setTitle(Title);
        //左侧按钮
        builder.setNegativeButton(LeftText,leftClickListener);
        //确定按钮
        builder.setPositiveButton(RightText,rightClickListener);
        // The dialog is not returned, so callers cannot dismiss it directly.
        builder.create().show();

    }

}
