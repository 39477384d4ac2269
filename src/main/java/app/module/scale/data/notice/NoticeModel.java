package app.module.scale.data.notice;

/**
 * The latest notice the notice address answered with (NoticeRepository.getLatestNotice).
 */
public class NoticeModel {
    private final String content;

    public NoticeModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
