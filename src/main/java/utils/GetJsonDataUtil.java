/*
 * Reads an asset file as UTF-8 text and returns it as one String.
 */
package utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 目录下的 json 文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks, so lines are joined with nothing between them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read failure such as a missing asset, the reader is still closed and the method
            // returns whatever was read so far, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
