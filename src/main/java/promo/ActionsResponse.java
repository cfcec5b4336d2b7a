package promo;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an actions payload, with partner_actions as plain data objects and
 * extended_actions as Serializable actions.
 */
public class ActionsResponse extends BaseResponse {
     @SerializedName("partner_actions")
     public ArrayList<LanviTecActionData> partnerActions;

     @SerializedName("extended_actions")
     public ArrayList<LanviTecAction> extendedActions;
}
