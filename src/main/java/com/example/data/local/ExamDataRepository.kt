/*
 * Holds a fixed, in-memory catalogue of four Italian university admission exams (IMAT, TOLC-I,
 * TOLC-E, ARCHED). Each entry is one ExamDetail built inline from nested value records: a scoring
 * rule, dated timeline events, syllabus sections with topic lists, ordered registration steps,
 * recommended resources and strategy tips. All user-facing text is Turkish prose or fixed
 * literals, and nothing is loaded from disk or network. Callers read the whole catalogue through
 * the single exams property, so adding or editing an exam means editing the literal data here and
 * keeping its numeric fields consistent with each other.
 */
package com.example.data.local

/**
 * As a Kotlin object, this is a single shared instance created on first access, with lazy,
 * thread-safe initialisation by the language runtime. The exams list is therefore built once and
 * then shared by every reader for the life of the process. The ids "imat", "tolc-i", "tolc-e" and
 * "arched" are distinct lowercase strings. Any new entry should keep its id unique so that a
 * caller matching on id finds exactly one exam.
 */
object ExamDataRepository {

    /**
     * The list is exposed through the read-only List interface, so callers cannot add or remove
     * exams through it. Within each entry, scoreFormula is a separate display string that repeats
     * correctMark and wrongPenalty, so changing one requires changing the other by hand. For IMAT,
     * 40 correct, 10 wrong and 10 empty give 40×1.5 − 10×0.4 = 56, and 60 correct give 90, which
     * equals maxScore. Syllabus question counts add up to each format's total: 23+15+13+5+4 = 60
     * for IMAT, 20+10+10+10 = 50 for TOLC-I, 13+13+10 = 36 for TOLC-E and 12+10+10+18 = 50 for
     * ARCHED. The positional constructor calls in the TOLC-E and ARCHED entries depend on
     * parameter order. As the named calls show, that order is name, questions, maxScore, topics
     * for a section; order, title, description, link, url, insiderTip for a step; and title,
     * provider, type, badge, description, url for a resource, where url may be null. Registration
     * step order values run 1, 2, 3… in list order.
     */
    val exams: List<ExamDetail> = listOf(
        ExamDetail(
            id = "imat",
            title = "IMAT",
            fullName = "International Medical Admissions Test",
            category = "İngilizce Tıp (Medicine & Surgery) ve Diş Hekimliği",
            language = "İngilizce",
            description = "İtalya'daki devlet üniversitelerinde İngilizce tıp eğitimi almak isteyen uluslararası ve AB vatandaşı adaylar için İtalyan Üniversiteler ve Araştırma Bakanlığı (MUR) tarafından düzenlenen merkezi kabul sınavıdır.",
            format = "60 Çoktan Seçmeli Soru • 100 Dakika • Maksimum 90 Puan",
            scoringRule = ExamScoringRule(
                correctMark = 1.5,
                wrongPenalty = 0.4,
                emptyMark = 0.0,
                maxScore = 90.0,
                passingScoreHint = "50.0+ Puan (Önemli Devlet Üniversiteleri Kabulü)",
                scoreFormula = "Net Puan = (Doğru × 1.5) - (Yanlış × 0.4)"
            ),
            timeline = listOf(
                ExamDateEvent("Haziran Sonu - Temmuz Ortası", "Universitaly Portalı Resmi Kayıtları", "01 Temmuz - 22 Temmuz (Tahmini)", "Kritik Dönem", "Adaylar Universitaly.it üzerinden profil açarak 1. Tercih üniversitelerini ve sınav merkezini belirler. AB dışı öğrenciler için 1. tercih hayati önemdedir."),
                ExamDateEvent("Eylül Ayı Ortası", "Resmi Sınav Oturumu (Tek Oturum)", "17 Eylül 2025 / 16 Eylül 2026 (13:00 TSİ)", "Sınav Günü", "Sınav tüm dünyadaki yetkili merkezlerde (İstanbul dahil) ve İtalyan üniversitelerinde eşzamanlı olarak yüz yüze kağıt-kalem formatında yapılır."),
                ExamDateEvent("Ekim Başı", "Anonim & Resmi Sıralama Listesi (Graduatoria)", "Sınavdan yaklaşık 2-3 hafta sonra", "Sonuç İlanı", "Önce adayların barkod numaralarına göre anonim puanlar, ardından üniversite bazlı asil ve yedek kayıt listeleri yayınlanır.")
            ),
            syllabus = listOf(
                ExamSection(
                    name = "Biyoloji (Biology)",
                    questions = 23,
                    maxScore = 38,
                    topics = listOf(
                        "Hücre Teorisi ve Organeller",
                        "Biyo-moleküller (Protein, Karbonhidrat, Lipit, Nükleik Asit)",
                        "Hücresel Solunum ve Fotosentez",
                        "Genetik, Mendel Kanunları ve DNA Replikasyonu",
                        "İnsan Fizyolojisi (Dolaşım, Solunum, Boşaltım, Sinir Sistemi)",
                        "Evrim ve Ekoloji Esasları"
                    )
                ),
                ExamSection(
                    name = "Kimya (Chemistry)",
                    questions = 15,
                    maxScore = 25,
                    topics = listOf(
                        "Atomik Yapı ve Periyodik Tablo",
                        "Kimyasal Bağlar ve Molekül Geometrisi",
                        "Stokiyometri ve Kimyasal Hesaplamalar",
                        "Termodinamik ve Reaksiyon Hızları",
                        "Asitler, Bazlar ve pH Hesapları",
                        "Organik Kimyaya Giriş (Fonksiyonel Gruplar, İzomerlik)"
                    )
                ),
                ExamSection(
                    name = "Fizik & Matematik (Physics & Mathematics)",
                    questions = 13,
                    maxScore = 22,
                    topics = listOf(
                        "Kinematik, Dinamik ve Newton Kanunları",
                        "İş, Güç ve Enerji",
                        "Elektrostatik, Akım ve Manyetizma",
                        "Optik ve Dalgalar",
                        "Cebir, Fonksiyonlar, Polinomlar",
                        "Trigonometri, Olasılık ve İstatistik"
                    )
                ),
                ExamSection(
                    name = "Mantıksal Akıl Yürütme (Logical Reasoning)",
                    questions = 5,
                    maxScore = 8,
                    topics = listOf(
                        "Argüman Analizi ve Sonuç Çıkarma",
                        "Veri Yorumlama ve Mantık Bulmacaları",
                        "Varsayımları Belirleme ve Hata Tespiti"
                    )
                ),
                ExamSection(
                    name = "Okuma Becerileri & Genel Kültür (Reading Skills)",
                    questions = 4,
                    maxScore = 7,
                    topics = listOf(
                        "Akademik Metin Analizi",
                        "İtalyan ve Avrupa Tarihi / Çağdaş Dünya Gelişmeleri",
                        "Uluslararası Kurumlar ve İnsan Hakları"
                    )
                )
            ),
            registrationSteps = listOf(
                RegistrationStep(
                    order = 1,
                    title = "Universitaly Hesabı Oluşturma",
                    description = "www.universitaly.it adresinde aday profili açılır. Geçerli pasaport numarası ve kişisel bilgiler eksiksiz doldurulur.",
                    link = "Universitaly Portalı",
                    url = "https://www.universitaly.it",
                    insiderTip = "Pasaportunuzun geçerlilik süresinin en az 1 yıl olmasına dikkat edin."
                ),
                RegistrationStep(
                    order = 2,
                    title = "Hedef Tıp Fakültesi ve Sınav Merkezi Seçimi",
                    description = "AB dışı kontenjandan başvuran adaylar tek bir İtalyan devlet tıp fakültesini (1. Tercih) seçebilir. Sınav merkezi olarak Türkiye (İstanbul) veya İtalya'daki üniversite seçilebilir.",
                    link = "Universitaly IMAT Başvuru Sayfası",
                    url = "https://www.universitaly.it",
                    insiderTip = "İstanbul kontenjanı hızla dolabildiğinden kayıtların açıldığı ilk 48 saat içinde başvuru tamamlanmalıdır."
                ),
                RegistrationStep(
                    order = 3,
                    title = "Sınav Harcının Ödenmesi (€130 - €150)",
                    description = "Seçilen sınav merkezinin ödeme yöntemiyle (PagoPA veya uluslararası kredi kartı) resmi sınav harcı yatırılır ve dekont sisteme yüklenir.",
                    link = "PagoPA / Sınav Ödeme Ekranı",
                    url = "https://www.universitaly.it",
                    insiderTip = "Ödeme onay e-postasını ve Universitaly 'Ricevuta' barkodlu belgesini mutlaka PDF olarak saklayın."
                ),
                RegistrationStep(
                    order = 4,
                    title = "Sınav Giriş Belgesi & Sınav Günü Kuralları",
                    description = "Sınavdan 1 hafta önce yayınlanan sınav salonu listesi kontrol edilir. Sınav günü pasaport, fotoğraflı kimlik, giriş belgesi ve 2 adet siyah tükenmez kalem ile sınav salonunda 1 saat önce hazır bulunulmalıdır.",
                    link = "MUR Resmi Sınav Duyuruları",
                    url = "https://www.mur.gov.it",
                    insiderTip = "Hesap makinesi, akıllı saat, pergel veya sözlük kesinlikle yasaktır."
                )
            ),
            recommendedResources = listOf(
                ExamResource(
                    title = "Cambridge IMAT Çıkmış Sorular (2011 - 2024 Arşivi)",
                    provider = "Cambridge Assessment & MUR",
                    type = ExamResourceType.PAST_PAPERS,
                    badge = "Zorunlu Kaynak",
                    description = "Sınav formatını, soru tarzını ve zaman yönetimini kavramak için tüm geçmiş yılların soru kitapçıkları ve resmi cevap anahtarları.",
                    url = "https://www.universitaly.it"
                ),
                ExamResource(
                    title = "BMAT Section 2 Geçmiş Yıllar Soru Arşivi",
                    provider = "Cambridge Assessment",
                    type = ExamResourceType.QUESTION_BANK,
                    badge = "Altın Değerinde Tavsiye",
                    description = "Biyoloji ve kimya alanında IMAT ile %100 örtüşen müfredatıyla soru havuzunu genişletmek için en iyi kaynak.",
                    url = null
                ),
                ExamResource(
                    title = "Alpha Test Medicina in Inglese (Theory & Tests)",
                    provider = "Alpha Test Italia",
                    type = ExamResourceType.BOOK,
                    badge = "Tavsiye Kitap Seti",
                    description = "İtalya'nın en köklü tıp hazırlık yayınevinden İngilizce konu anlatımı ve 1500+ açıklamalı soru.",
                    url = null
                ),
                ExamResource(
                    title = "Khan Academy AP Biology & Chemistry",
                    provider = "Khan Academy (Ücretsiz)",
                    type = ExamResourceType.ONLINE_COURSE,
                    badge = "Ücretsiz Konu Anlatımı",
                    description = "Hücresel solunum, fotosentez, stokiyometri ve organik kimyayı temelden öğrenmek için mükemmel video dersler.",
                    url = "https://www.khanacademy.org"
                )
            ),
            expertStrategy = listOf(
                "Biyoloji ve kimya toplam 38 soruyla sınavın %63'ünü oluşturur; çalışma planınızın ana eksenini bu iki branş teşkil etmelidir.",
                "Yanlış cevaplar 0.4 puan götürür. 5 şık arasında en az 2'sini eleyemediğiniz soruları boş bırakmak netinizi korur.",
                "Zaman yönetimi kilit faktördür: Soru başına ortalama 1.6 dakika düşmektedir. Son 2 ayda mutlaka 100 dakikalık tam deneme simülasyonları yapın."
            )
        ),
        ExamDetail(
            id = "tolc-i",
            title = "TOLC-I",
            fullName = "CISIA English TOLC-I (Engineering & Tech)",
            category = "Mühendislik, Bilgisayar Bilimleri, Yapay Zeka, Veri Analitiği",
            language = "İngilizce (English TOLC-I) veya İtalyanca",
            description = "Politecnico di Milano, Politecnico di Torino, Sapienza Roma, Bologna ve Padova gibi İtalya'nın dünya çapındaki teknik üniversitelerinin mühendislik lisans programlarına kabul için CISIA konsorsiyumu tarafından uygulanan bilgisayar tabanlı sınavdır.",
            format = "50 Soru • 110 Dakika • Maksimum 50 Puan (+30 Dil Sorusu)",
            scoringRule = ExamScoringRule(
                correctMark = 1.0,
                wrongPenalty = 0.25,
                emptyMark = 0.0,
                maxScore = 50.0,
                passingScoreHint = "32.0+ Puan (Bologna/PoliTo/PoliMi Kabul Ortalama)",
                scoreFormula = "Net Puan = (Doğru × 1.0) - (Yanlış × 0.25)"
            ),
            timeline = listOf(
                ExamDateEvent("Şubat - Kasım Arası Her Ay", "Aylık TOLC@CASA Oturumları", "Her ay 2-4 farklı tarih seçeneği", "Esnek Tarihler", "Adaylar evlerinden online gözetmenli sistemle (TOLC@CASA) veya İtalya'daki test merkezlerinde sınava katılabilirler."),
                ExamDateEvent("Sınav Tarihinden 7 Gün Önce", "Kayıt Kapanış Tarihi", "Seçilen tarihten 1 hafta önce 14:00 İtalya saati", "Kayıt Sınırı", "Kontenjanlar hızla tükendiğinden en az 3-4 hafta öncesinden oturum seçilmelidir."),
                ExamDateEvent("Aynı Gün", "Anında Sonuç Belgesi", "Sınav bittiği anda ekranda görünür", "Anlık Puan", "Resmi imzalı TOLC puan kartı 48 saat içinde CISIA öğrenci portalından PDF olarak indirilebilir.")
            ),
            syllabus = listOf(
                ExamSection(
                    name = "Matematik (Mathematics)",
                    questions = 20,
                    maxScore = 50,
                    topics = listOf(
                        "Sayı Kümeleri, Kesirler ve Üslü/Köklü Sayılar",
                        "Polinomlar, Çarpanlara Ayırma ve Eşitsizlikler",
                        "Analitik Geometri (Doğru, Çember, Parabol)",
                        "Fonksiyonlar, Tanım Kümeleri ve Grafikler",
                        "Trigonometrik Özdeşlikler ve Denklemler",
                        "Kombinatorik, Olasılık ve İstatistik"
                    )
                ),
                ExamSection(
                    name = "Mantık (Logic / Reasoning)",
                    questions = 10,
                    maxScore = 20,
                    topics = listOf(
                        "Önermeler Mantığı ve Doğruluk Tabloları",
                        "Şartlı Önermeler (Gereklilik ve Yeterlilik)",
                        "Sayı Dizileri ve Mantıksal Çıkarım",
                        "Grafik ve Tablo Okuma"
                    )
                ),
                ExamSection(
                    name = "Fen Bilimleri (Science - Fizik & Kimya)",
                    questions = 10,
                    maxScore = 20,
                    topics = listOf(
                        "Mekanik, Hız, İvme ve Kuvvet",
                        "Basınç, Akışkanlar ve Termoloji",
                        "Elektrik Devreleri ve Ohm Kanunu",
                        "Madde ve Özellikleri, Çözeltiler"
                    )
                ),
                ExamSection(
                    name = "Metin Anlama (Verbal Comprehension)",
                    questions = 10,
                    maxScore = 20,
                    topics = listOf(
                        "Bilimsel ve Teknik Makale Analizi",
                        "Paragraftan Ana Fikir Çıkarma",
                        "Kelime Anlamı ve Çıkarım Yapma"
                    )
                )
            ),
            registrationSteps = listOf(
                RegistrationStep(
                    order = 1,
                    title = "CISIA Öğrenci Portalı Kaydı",
                    description = "www.cisiaonline.it adresine girerek 'Area Riservata TOLC' bölümünden öğrenci hesabı oluşturulur.",
                    link = "CISIA Online",
                    url = "https://www.cisiaonline.it",
                    insiderTip = "Ad ve soyadınızı pasaportunuzla birebir aynı şekilde girin."
                ),
                RegistrationStep(
                    order = 2,
                    title = "TOLC Türü ve Formatı Seçimi",
                    description = "Mühendislik için 'English TOLC-I' seçilir. Evden online girmek için 'TOLC@CASA' filtresi uygulanır.",
                    link = "CISIA Takvim Ekranı",
                    url = "https://www.cisiaonline.it",
                    insiderTip = "İtalyanca programlar için standart TOLC-I, İngilizce bölümler için English TOLC-I seçilmelidir."
                ),
                RegistrationStep(
                    order = 3,
                    title = "€30 Sınav Kayıt Harcı Ödemesi",
                    description = "Her bir oturum için belirlenen €30 harç kredi kartı ile anında ödenir. Başarısız olunursa bir sonraki ay tekrar girilebilir.",
                    link = "CISIA Ödeme Ağ Geçidi",
                    url = "https://www.cisiaonline.it",
                    insiderTip = "Yılda birden fazla kez girip en yüksek puanınızı üniversiteye sunabilirsiniz."
                ),
                RegistrationStep(
                    order = 4,
                    title = "TOLC@CASA Donanım & Oda Kontrolü",
                    description = "Sınav günü masaüstü/dizüstü bilgisayara 'Safe Exam Browser' ve CISIA sınav istemcisi kurulur. Odayı gözetmen için gösteren ikinci bir akıllı telefon veya tablet kamera olarak bağlanır.",
                    link = "CISIA Sınav İstemcisi İndirme",
                    url = "https://www.cisiaonline.it",
                    insiderTip = "Sınavdan önce mutlaka 'Simulazione' provasını tamamlayarak sisteminizi test edin."
                )
            ),
            recommendedResources = listOf(
                ExamResource(
                    title = "CISIA Resmi Deneme Sınavları (Simulazioni Online)",
                    provider = "CISIA Resmi Portalı",
                    type = ExamResourceType.OFFICIAL_PORTAL,
                    badge = "Zorunlu Kaynak",
                    description = "Gerçek sınav arayüzü ve geçmiş soru havuzundan birebir ücretsiz online denemeler.",
                    url = "https://www.cisiaonline.it"
                ),
                ExamResource(
                    title = "Alpha Test Ingegneria (Kitap & Soru Bankası)",
                    provider = "Alpha Test",
                    type = ExamResourceType.BOOK,
                    badge = "Tavsiye Kitap",
                    description = "Tüm matematik ve fen konularını içeren 3000+ açıklamalı test sorusu.",
                    url = null
                ),
                ExamResource(
                    title = "Khan Academy Precalculus & Trigonometry",
                    provider = "Khan Academy",
                    type = ExamResourceType.ONLINE_COURSE,
                    badge = "Ücretsiz Matematik Desteği",
                    description = "TOLC-I matematik bölümündeki fonksiyon ve geometri temellerini güçlendirmek için.",
                    url = "https://www.khanacademy.org"
                )
            ),
            expertStrategy = listOf(
                "Matematik 20 soruyla toplam puanın %40'ıdır; 50 dakikayı çok iyi yönetmelisiniz.",
                "TOLC-I sınavına yıl içinde her ay 1 kez girebilirsiniz. Erken (örneğin Mart/Nisan) girip puanınızı güvenceye alın.",
                "Safe Exam Browser testini sınav gününden en az 3 gün önce tamamlayarak teknik aksaklık riskini sıfırlayın."
            )
        ),
        ExamDetail(
            id = "tolc-e",
            title = "TOLC-E",
            fullName = "CISIA English TOLC-E (Economics & Management)",
            category = "İşletme, Ekonomi, Finans, Uluslararası Ticaret ve Yönetim",
            language = "İngilizce (English TOLC-E) veya İtalyanca",
            description = "Bologna Üniversitesi (CLABE / EPOS), Ca' Foscari Venedik, Roma Tor Vergata ve Milano Bicocca gibi önde gelen üniversitelerin İngilizce lisans ekonomi bölümlerine giriş için uygulanan sınavdır.",
            format = "36 Soru • 90 Dakika • Maksimum 36 Puan (+30 Dil Sorusu)",
            scoringRule = ExamScoringRule(
                correctMark = 1.0,
                wrongPenalty = 0.25,
                emptyMark = 0.0,
                maxScore = 36.0,
                passingScoreHint = "26.0+ Puan (Bologna CLABE / Ca' Foscari Güvenli Bölge)",
                scoreFormula = "Net Puan = (Doğru × 1.0) - (Yanlış × 0.25)"
            ),
            timeline = listOf(
                ExamDateEvent("Şubat - Ekim", "TOLC@CASA Ekonomi Oturumları", "Her ay düzenli oturumlar", "Esnek Oturum", "Farklı üniversitelerin açtığı oturumlara girilebilir; alınan puan tüm CISIA üyesi üniversitelerde geçerlidir."),
                ExamDateEvent("Mart - Mayıs (1. Başvuru Çağrısı)", "Erken Kabul Başvuru Dönemleri", "Üniversiteye göre değişir (Örn: Bologna CLABE Nisan sonu)", "Kabul Başvurusu", "Alınan TOLC-E puanı üniversitenin başvuru portalına yüklenerek sıralama listesine dahil olunur.")
            ),
            syllabus = listOf(
                ExamSection(
                    name = "Mantık (Logic)",
                    questions = 13,
                    maxScore = 30,
                    topics = listOf(
                        "Sayısal ve Sözel Mantık Bulmacaları",
                        "Önerme Doğruluğu ve Çıkarımlar",
                        "Tablo ve Grafik Verisi Analizi"
                    )
                ),
                ExamSection(
                    name = "Metin Anlama (Text Comprehension)",
                    questions = 13,
                    maxScore = 30,
                    topics = listOf(
                        "Ekonomi, Toplum ve Güncel Konulu Metinler",
                        "Paragraf Analizi ve Ana Düşünce Tespiti",
                        "Çıkarım ve Yazarın Tutumu"
                    )
                ),
                ExamSection(
                    name = "Matematik (Mathematics)",
                    questions = 10,
                    maxScore = 30,
                    topics = listOf(
                        "Yüzdeler, Oran-Orantı ve Faiz Hesapları",
                        "Denklemler ve Birinci/İkinci Dereceden Eşitsizlikler",
                        "Temel Analitik Geometri ve Doğrular",
                        "Kombinatorik ve Basit Olasılık"
                    )
                )
            ),
            registrationSteps = listOf(
                RegistrationStep(
                    order = 1,
                    title = "CISIA Portalına Kayıt",
                    description = "www.cisiaonline.it adresinden kişisel bilgilerle öğrenci hesabı oluşturulur.",
                    link = "CISIA Portalı",
                    url = "https://www.cisiaonline.it",
                    insiderTip = "TOLC-E formatını seçerken dilin 'English' olduğundan emin olun."
                ),
                RegistrationStep(
                    order = 2,
                    title = "Tarih & €30 Ödeme",
                    description = "Tarih takviminden boş kontenjan seçilir ve €30 sınav ücreti ödenir.",
                    link = "CISIA Ödeme",
                    url = "https://www.cisiaonline.it",
                    insiderTip = "Kontenjanlar dolmadan 1 ay önceden rezervasyon yapılması önerilir."
                ),
                RegistrationStep(
                    order = 3,
                    title = "Sınava Giriş & Puan Yükleme",
                    description = "TOLC@CASA oturumuna girildikten sonra elde edilen puan belgesi üniversitenin kabul portalına yüklenir.",
                    link = "Üniversite Başvuru Portalı",
                    url = "https://www.universitaly.it",
                    insiderTip = "Her çağrı dönemi (bando) için son başvuru tarihini kaçırmayın."
                )
            ),
            recommendedResources = listOf(
                ExamResource("CISIA TOLC-E Resmi Örnek Sorular", "CISIA", ExamResourceType.OFFICIAL_PORTAL, "Zorunlu", "Sınav formatındaki birebir resmi deneme soruları.", "https://www.cisiaonline.it"),
                ExamResource("Alpha Test Economia Esercizi", "Alpha Test", ExamResourceType.BOOK, "Tavsiye", "Mantık ve temel matematik sorularında hız kazanmak için.", null)
            ),
            expertStrategy = listOf(
                "Metin anlama bölümünde hızlı ve dikkatli okuma belirleyicidir. Günlük İngilizce makale ve Financial Times analizleri okuyun.",
                "Matematikte karmaşık kalkülüs yoktur; temel denklem kurma ve yüzde hesaplama hızınız önemlidir."
            )
        ),
        ExamDetail(
            id = "arched",
            title = "ARCHED",
            fullName = "Test di Architettura (PoliMi & PoliTo Mimarlık)",
            category = "İngilizce & İtalyanca Mimarlık (Architecture), İç Mimarlık",
            language = "İngilizce veya İtalyanca",
            description = "Politecnico di Milano ve Politecnico di Torino'nun dünya çapında ilk 10'da yer alan İngilizce Mimarlık lisans programları için uygulanan ulusal tasarım ve analitik yetenek sınavıdır.",
            format = "50 Soru • 100 Dakika • Genel Kültür, Sanat Tarihi & Tasarım",
            scoringRule = ExamScoringRule(
                correctMark = 1.0,
                wrongPenalty = 0.25,
                emptyMark = 0.0,
                maxScore = 50.0,
                passingScoreHint = "35.0+ Puan (PoliMi Mimarlık Güvenli Giriş)",
                scoreFormula = "Net Puan = (Doğru × 1.0) - (Yanlış × 0.25)"
            ),
            timeline = listOf(
                ExamDateEvent("Temmuz ve Eylül", "Resmi Mimarlık Oturumu", "Yaz dönemi (Örn: 25 Temmuz / 5 Eylül)", "Yaz Oturumu", "PoliMi veya PoliTo portalı üzerinden online gözetmenli olarak uygulanır.")
            ),
            syllabus = listOf(
                ExamSection("Genel Kültür & Sanat Tarihi", 12, 25, listOf("Rönesans, Barok, Modern Mimarlık Akımları", "Ünlü İtalyan ve Dünya Mimarları", "Tarihi Yapılar ve Eserler")),
                ExamSection("Mantıksal Muhakeme & Okuma", 10, 20, listOf("Metin Analizi", "Sözel ve Şekilsel Akıl Yürütme")),
                ExamSection("Tasarım & Çizim Temsili", 10, 20, listOf("İzometrik ve Aksonometrik Perspektif", "3 Boyutlu Cisimlerin Düzlem Kesitleri", "Gölge ve Projeksiyon")),
                ExamSection("Fizik & Matematik", 18, 35, listOf("Trigonometri ve Geometri", "Kuvvet, Moment, Statik Dengesi", "Alan ve Hacim Hesapları"))
            ),
            registrationSteps = listOf(
                RegistrationStep(1, "Politecnico di Milano / Torino Hesabı Açma", "İlgili üniversitenin online hizmetler (Servizi Online) portalından aday hesabı oluşturulur.", "PoliMi Servizi Online", "https://www.polimi.it", "Codice Fiscale hesaplamasını sistem otomatik yapacaktır."),
                RegistrationStep(2, "Sınav Oturumuna Kayıt ve Harç", "Mimarlık test oturumu seçilir ve üniversiteye sınav harcı ödenir.", "PoliMi Test Portalı", "https://www.polimi.it", "Sınav kılavuzunu (Bando di Ammissione) dikkatle okuyun.")
            ),
            recommendedResources = listOf(
                ExamResource("Alpha Test Architettura", "Alpha Test", ExamResourceType.BOOK, "Tavsiye", "Sanat tarihi, perspektif ve mimari çizim soruları için kapsamlı kaynak.", null)
            ),
            expertStrategy = listOf(
                "Sanat ve mimarlık tarihi soruları fark yaratır; Antik Roma'dan Bauhaus ve çağdaş mimarlara kadar temel akımları öğrenin.",
                "3 boyutlu uzaysal düşünme ve perspektif sorularında çizim mantığını kavramak puanınızı hızla yükseltir."
            )
        )
    )
}
