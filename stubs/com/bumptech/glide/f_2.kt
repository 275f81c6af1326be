// Stands in for Glide's GlideExperiments under its shrunk name: a, the experiments by class.
package com.bumptech.glide

class f_2(val a: Map<Class<*>, Any>)
