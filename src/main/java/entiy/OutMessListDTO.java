/*
 * Groups a list of MessageDetailsDTO entries with an int ass_vedio_id and a reply_count string.
 */
package entiy;

import java.util.List;

public class OutMessListDTO {
    private int ass_vedio_id;
    private List<MessageDetailsDTO> messlist;
    /**
     * reply_count is text here and is set on its own, so it need not match the size of messlist.
     */
    private String reply_count;

    public int getAss_vedio_id() {
        return ass_vedio_id;
    }

    public void setAss_vedio_id(int ass_vedio_id) {
        this.ass_vedio_id = ass_vedio_id;
    }

    public List<MessageDetailsDTO> getMesslist() {
        return messlist;
    }

    public void setMesslist(List<MessageDetailsDTO> messlist) {
        this.messlist = messlist;
    }

    public String getReply_count() {
        return reply_count;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }
}
