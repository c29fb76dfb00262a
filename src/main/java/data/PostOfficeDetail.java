/*
 * Every field is a String left null until filled; nothing is parsed or checked here, so the PIN
 * code stays text.
 */
package data;

/**
 * The details of one post office, with the links to its office, district and state.
 */
public class PostOfficeDetail {
    public String officeName, pincode, districtName, stateName, officeType, deliveryStatus, divisionName,
            regionName, circleName, taluk, telephone, relatedSubOffice, relatedHeadOffice, postLinkName,
            districtLinkName, stateLinkName;
}
