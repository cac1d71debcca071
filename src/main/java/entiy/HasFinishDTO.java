/*
 * Holds int codes and flags for profile matching: career, education, location, gender, age,
 * is_mate and is_perfect. According to the field comments, gender and age describe the person
 * being sought, not the user. Each field is set independently through its own accessor pair.
 */
package entiy;

public class HasFinishDTO {

    /**
     * The explicit =0 initializers match Java's default for int fields, so every field reads 0 on
     * a new instance, including is_mate and is_perfect, which have no initializer.
     */
    private int career=0;
    private int eduBackground=0;
    private int location=0;
    private int is_mate;
    private int gender=0;//性别-需要的是那个人的性别
    private int age=0;//年龄区间-需要的那个人的年龄区间
    private int is_perfect;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIs_mate() {
        return is_mate;
    }

    public void setIs_mate(int is_mate) {
        this.is_mate = is_mate;
    }
    public int getCareer() {
        return career;
    }

    public void setCareer(int career) {
        this.career = career;
    }

    public int getEduBackground() {
        return eduBackground;
    }

    public void setEduBackground(int eduBackground) {
        this.eduBackground = eduBackground;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getIs_perfect() {
        return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
        this.is_perfect = is_perfect;
    }
}
