/*
 * Holds one event's progress as Gson-mapped fields, with each counter split into a server base and
 * a local delta, and totals computed as base plus delta. Local changes build up through the
 * increment and add methods. recordPointsOperation counts calls per boost level and difficulty
 * key. reset takes new server values and a new start date, zeroes the local deltas, and moves
 * locally rewarded products into the server set.
 */
package com.rentania.mpuzzle.android.collectevent.core

import difficulty.Difficulty

class EventEntity(
    @com.google.gson.annotations.SerializedName("name")
    val name: String,
    @com.google.gson.annotations.SerializedName("pointsServer")
    private var pointsServer: Int,
    @com.google.gson.annotations.SerializedName("boostsServer")
    private var boostsServer: Int,
    startDate: Long,
    @com.google.gson.annotations.SerializedName("duration")
    private val duration: Int,
) {
    /**
     * Declared in the body rather than the constructor so its setter can be private while Gson
     * still maps the startDate key; only reset changes it after construction.
     */
    @com.google.gson.annotations.SerializedName("startDate")
    var startDate: Long = startDate
        private set

    @com.google.gson.annotations.SerializedName("pointsLocal")
    private var pointsLocal: Int = 0

    @com.google.gson.annotations.SerializedName("boostsLocal")
    var boostsLocal: Int = 0
        private set

    @com.google.gson.annotations.SerializedName("pointsLocalOperations")
    var pointsLocalOperations: MutableMap<Int, MutableMap<String, Int>> = mutableMapOf()
        private set

    @com.google.gson.annotations.SerializedName("rewarded_products")
    private val rewardedProducts: MutableSet<String> = mutableSetOf()

    @com.google.gson.annotations.SerializedName("rewarded_products_local")
    val rewardedProductsLocal: MutableSet<String> = mutableSetOf()

    val boostsTotal: Int
        get() = boostsLocal + boostsServer

    val pointsTotal: Int
        get() = pointsServer + pointsLocal

    /**
     * Builds a new list on each read, with server codes first and then local codes; a code present
     * in both sets appears twice.
     */
    val rewardedProductsAll: List<String>
        get() {
            val eventRewardsCodes = mutableListOf<String>()
            eventRewardsCodes.addAll(rewardedProducts)
            eventRewardsCodes.addAll(rewardedProductsLocal)
            return eventRewardsCodes
        }

    fun incrementBoostsLocal() {
        boostsLocal++
    }

    fun addPointsLocal(points: Int) {
        pointsLocal += points
    }

    fun recordPointsOperation(difficulty: Difficulty, completed: Boolean) {
        // operations are grouped by the current boost level
        val boostLevel = boostsTotal
        // The inner map is created on first use. For example, with boostsTotal 2 and an index of
        // 3, the first call gives {2={"3"=1}} and a second call raises the count to 2.
        if (!pointsLocalOperations.containsKey(boostLevel)) {
            pointsLocalOperations[boostLevel] = mutableMapOf()
        }
        // The inner map is String-keyed, so the index from getIndex, which depends on the
        // completed flag, is stored as text.
        val key = difficulty.getIndex(completed).toString()
        if (!pointsLocalOperations[boostLevel]!!.containsKey(key)) {
            pointsLocalOperations[boostLevel]!![key] = 1
        } else {
            pointsLocalOperations[boostLevel]!![key] = pointsLocalOperations[boostLevel]!![key]!! + 1
        }
    }

    fun addRewardedProducts(products: List<String>) {
        rewardedProductsLocal.addAll(products)
    }

    fun reset(
        pointsServer: Int,
        boostsServer: Int,
        startDate: Long
    ) {
        this.startDate = startDate
        this.pointsServer = pointsServer
        this.boostsServer = boostsServer
        pointsLocal = 0
        // A fresh map is assigned rather than the old one cleared, so a map obtained earlier from
        // the getter keeps its old contents.
        pointsLocalOperations = mutableMapOf()
        boostsLocal = 0
        // Local rewards are merged before the local set is cleared, so rewardedProductsAll returns
        // the same codes after reset.
        rewardedProducts.addAll(rewardedProductsLocal)
        rewardedProductsLocal.clear()
    }

    override fun toString(): String {
        var string = ""
        string += "EventEntity (name=$name "
        string += "pointsServer=$pointsServer "
        string += "pointsLocal=$pointsLocal "

        string += "boostsServer=$boostsServer "
        string += "boostsLocal=$boostsLocal "

        string += "startDate=$startDate "
        string += "duration=$duration "

        string += "pointsLocalOperations=$pointsLocalOperations "

        string += "rewardedCodes={${rewardedProducts.joinToString(", ")}} "
        string += "rewardedCodesLocal={${rewardedProductsLocal.joinToString(", ")}} "
        return string
    }
}
