/*
 * Holds the details of one wine as submitted to a cellar: names, origin, vintage, grape varieties,
 * tasting notes, price, retailer and image. It implements NorderioType and Serializable directly
 * rather than extending BaseBean, so it carries no command or result of its own. Every field
 * except grapeVarietyList is a String, so values such as year, price, capacity and alcohol are
 * kept as text, and nothing here parses or checks them. The accessors only read and assign fields,
 * so any field left unset stays null.
 */
package com.norderio.bean.json;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;
import java.util.List;

public class AddWineDetailDataBean implements NorderioType, Serializable {
    /**
     * Fixed serialVersionUID; changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -4314254411432134910L;

    /**
     * Spelled cellarWineId here but cellarWineid in AddWineDetailDataResultBean, so code copying
     * one into the other must match each spelling.
     */
    private String cellarWineId;
    private String wineName;
    private String nameEn;
    private String wineType;
    private String country;
    private String region;
    private String subRegion;
    private String villageRegion;
    private String wineSeries;
    private String winery;
    /**
     * Year is text, so a value such as "2015" is not range-checked and a non-numeric year is kept
     * unchanged.
     */
    private String year;
    private String level;
    /**
     * The only non-String field; it stays null unless set, so null and an empty list are distinct
     * states for readers.
     */
    private List<String> grapeVarietyList;
    private String sugar;
    private String packaging;
    private String capacity;
    private String alcohol;
    private String taste;
    private String aroma;
    private String color;
    /**
     * Price and currency are separate strings with no link enforced between them; a price of
     * "12.50" is stored exactly as given, with no rounding or currency check.
     */
    private String price;
    private String currency;
    private String occasion;
    private String storage;
    private String wineDesc;
    private String awards;
    private String recipePair;
    private String retailerName;
    /**
     * Uses snake_case and the spelling catagory, unlike the camelCase of its neighbours; the field
     * and its accessors share that exact name.
     */
    private String retailer_catagory;
    private String retailerLocation;
    private String geoLocation;
    private String imagePath;
    /**
     * Grade kept as text, with no range or scale enforced here.
     */
    private String userGrade;

    public String getCellarWineId() {
        return cellarWineId;
    }

    public void setCellarWineId(String cellarWineId) {
        this.cellarWineId = cellarWineId;
    }

    public String getWineName() {
        return wineName;
    }

    public void setWineName(String wineName) {
        this.wineName = wineName;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getWineType() {
        return wineType;
    }

    public void setWineType(String wineType) {
        this.wineType = wineType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSubRegion() {
        return subRegion;
    }

    public void setSubRegion(String subRegion) {
        this.subRegion = subRegion;
    }

    public String getVillageRegion() {
        return villageRegion;
    }

    public void setVillageRegion(String villageRegion) {
        this.villageRegion = villageRegion;
    }

    public String getWineSeries() {
        return wineSeries;
    }

    public void setWineSeries(String wineSeries) {
        this.wineSeries = wineSeries;
    }

    public String getWinery() {
        return winery;
    }

    public void setWinery(String winery) {
        this.winery = winery;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<String> getGrapeVarietyList() {
        return grapeVarietyList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getGrapeVarietyList, and the reverse.
     */
    public void setGrapeVarietyList(List<String> grapeVarietyList) {
        this.grapeVarietyList = grapeVarietyList;
    }

    public String getSugar() {
        return sugar;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }

    public String getTaste() {
        return taste;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public String getAroma() {
        return aroma;
    }

    public void setAroma(String aroma) {
        this.aroma = aroma;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOccasion() {
        return occasion;
    }

    public void setOccasion(String occasion) {
        this.occasion = occasion;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getWineDesc() {
        return wineDesc;
    }

    public void setWineDesc(String wineDesc) {
        this.wineDesc = wineDesc;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getRecipePair() {
        return recipePair;
    }

    public void setRecipePair(String recipePair) {
        this.recipePair = recipePair;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getRetailer_catagory() {
        return retailer_catagory;
    }

    public void setRetailer_catagory(String retailer_catagory) {
        this.retailer_catagory = retailer_catagory;
    }

    public String getRetailerLocation() {
        return retailerLocation;
    }

    public void setRetailerLocation(String retailerLocation) {
        this.retailerLocation = retailerLocation;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    /**
     * Stored as a plain string; nothing here checks that it names an existing file or URL.
     */
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }
}
