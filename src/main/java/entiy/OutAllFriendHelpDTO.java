/*
 * Wraps a list of AllFriendHelpDTO entries in the field A_Friendsresult; the setter assigns the
 * field without using this, and the getter returns it by reference.
 */
package entiy;

import java.util.List;

public class OutAllFriendHelpDTO {

    private List<AllFriendHelpDTO> A_Friendsresult;

    public List<AllFriendHelpDTO> getA_Friendsresult() {
        return A_Friendsresult;
    }

    public void setA_Friendsresult(List<AllFriendHelpDTO> a_Friendsresult) {
        A_Friendsresult = a_Friendsresult;
    }
}
