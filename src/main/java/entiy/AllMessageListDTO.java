package entiy;

import java.util.List;

/**
 *我的消息列表实体详情
 * 1.用户留言
 * 2.获赠元宵
 * 3.活动提醒
 * 4.系统通知
 *
 */

public class AllMessageListDTO {
    /**
     * Null when the response has no list, so callers should check it before iterating.
     */
    private List<AllMessageDTO> allMessageList;

    public List<AllMessageDTO> getAllMessageList() {
        return allMessageList;
    }

    public void setAllMessageList(List<AllMessageDTO> allMessageList) {
        this.allMessageList = allMessageList;
    }
}
