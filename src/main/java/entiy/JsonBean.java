/*
 * Models a named entry that holds a list of nested city entries, each with its own list of area
 * names, and it hands its name to the pickerview library as the item's display text.
 */
package entiy;

import com.bigkoo.pickerview.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Returns the same name field that getName returns, so it is null when name was never set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Static nested, so a CityBean can be built without an enclosing JsonBean; area is a plain
     * list of area name strings.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
