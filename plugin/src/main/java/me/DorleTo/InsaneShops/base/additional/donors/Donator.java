/*
 * Holds one donor entry as parsed by DonationFetcher and read by DonationGUI; its values are set
 * once in the constructor and only read through getters.
 */
package me.DorleTo.InsaneShops.base.additional.donors;

public class Donator {

    private String userid;
    private String donorName;
    private String donorLine;
    private String donorSkin;
    /**
     * A whole-currency amount parsed from a string; DonationFetcher sorts by it, and DonationGUI
     * filters on it and shows it with ".00" added.
     */
    private long amount;

    public Donator(String userid, String donorName, String donorLine, String donorSkin, long amount) {
        this.userid = userid;
        this.donorName = donorName;
        this.donorLine = donorLine;
        this.donorSkin = donorSkin;
        this.amount = amount;
    }

    public String getUserid() {
        return userid;
    }

    public String getDonorName() {
        return donorName;
    }

    public String getDonorLine() {
        return donorLine;
    }

    public String getDonorSkin() {
        return donorSkin;
    }

    public long getAmount() {
        return amount;
    }

}
