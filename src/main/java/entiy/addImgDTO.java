/*
 * Holds three int values, collectBabyImg, collectShopImg and addCarImg, with plain accessors.
 */
package entiy;

public class addImgDTO {

  /**
   * Each field is a primitive int, so a value that is never set reads 0.
   */
  private int collectBabyImg;
  private int collectShopImg;
  private int addCarImg;

  public int getAddCarImg() {
    return addCarImg;
  }

  public void setAddCarImg(int addCarImg) {
    this.addCarImg = addCarImg;
  }

  public int getCollectBabyImg() {
    return collectBabyImg;
  }

  public void setCollectBabyImg(int collectBabyImg) {
    this.collectBabyImg = collectBabyImg;
  }

  public int getCollectShopImg() {
    return collectShopImg;
  }

  public void setCollectShopImg(int collectShopImg) {
    this.collectShopImg = collectShopImg;
  }
}
