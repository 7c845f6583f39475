package com.lantatix.canales.temas.rqtv

/** Catálogo de películas: el catálogo RQ en su modo por defecto ("movies"). */
class PelisRqActivity : CatalogoRqActivity()
