/*
 * Holds a user's id, name, image and level together with five Integer counters. Values are set all
 * at once by the nine-argument constructor or one by one by setters. Every field starts null, the
 * counters included, so code that unboxes a getter result into an int throws NullPointerException
 * until that value has been set.
 */
package com.raldenex.model;

/**
 * 用户信息，包含用户基本信息及订单状态等
 *
 */
public class UserProfile {
    private Long id = null;
    private String name = null;
    private String image = null;
    private Integer level = null;
    /**
     * The counters are boxed Integers, so null means not set and stays distinct from zero.
     */
    private Integer orderPaying = null;
    private Integer orderGeting = null;
    private Integer orderCommeting = null;
    private Integer orderBacking = null;
    private Integer yimi = null;

    public UserProfile() {
        super();
    }

    /**
     * Arguments follow the field order and end with yimi. Any of them may be null, and none is
     * checked.
     */
    public UserProfile(Long id, String name, String image, Integer level, Integer orderPaying, Integer orderGeting,
                       Integer orderCommeting, Integer orderBacking,Integer yimi) {
        super();
        this.id = id;
        this.name = name;
        this.image = image;
        this.level = level;
        this.orderPaying = orderPaying;
        this.orderGeting = orderGeting;
        this.orderCommeting = orderCommeting;
        this.orderBacking = orderBacking;
        this.yimi=yimi;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderBacking() {
        return orderBacking;
    }

    public Integer getOrderCommeting() {
        return orderCommeting;
    }

    public Integer getOrderGeting() {
        return orderGeting;
    }

    public Integer getOrderPaying() {
        return orderPaying;
    }

    public Integer getYimi() {
        return yimi;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderBacking(Integer orderBacking) {
        this.orderBacking = orderBacking;
    }

    public void setOrderCommeting(Integer orderCommeting) {
        this.orderCommeting = orderCommeting;
    }

    public void setOrderGeting(Integer orderGeting) {
        this.orderGeting = orderGeting;
    }

    public void setOrderPaying(Integer orderPaying) {
        this.orderPaying = orderPaying;
    }

    public void setYimi(Integer yimi) {
        this.yimi = yimi;
    }
}
