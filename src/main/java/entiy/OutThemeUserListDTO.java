/*
 * Pairs one ThemeListDTO object, held in the field themeList, with a list of ThemeUserListDTO
 * entries.
 */
package entiy;

import java.util.List;

public class OutThemeUserListDTO {
    private ThemeListDTO themeList;
    /**
     * This is null until set, so a reader should check it before iterating.
     */
    private List<ThemeUserListDTO> themeUserList;

    public ThemeListDTO getThemeList() {
        return themeList;
    }

    public void setThemeList(ThemeListDTO themeList) {
        this.themeList = themeList;
    }

    public List<ThemeUserListDTO> getThemeUserList() {
        return themeUserList;
    }

    public void setThemeUserList(List<ThemeUserListDTO> themeUserList) {
        this.themeUserList = themeUserList;
    }
}
