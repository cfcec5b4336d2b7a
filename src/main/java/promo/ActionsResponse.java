package promo;

import java.util.ArrayList;

import qk.c;

/**
 * Lists of actions in the reply; either list is null when its key is absent.
 */
public class ActionsResponse extends BaseResponse {
     @c("partner_actions")
     public ArrayList<LanviTecActionData> partnerActions;

     @c("extended_actions")
     public ArrayList<LanviTecAction> extendedActions;
}
