package com.android.mltcode.paycertificationapi

/**
 * Where an item of a grouped grid stands against the grid's edges; ItemGroupParams carries it.
 */
class EdgeGridParams
